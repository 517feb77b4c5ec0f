// Stands in for the attribution SDK's game-engine plugin bridge of purchase revenue (not served): a gives the extra data of new in-app purchases and b that of new subscriptions, which the game's scripts would set; with no scripts attached there is none, so both give an empty map.
package com.appsflyer.unity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PurchaseRevenueBridge {
    private PurchaseRevenueBridge() {
    }

    public static Map a(List purchaseEvents) {
        return new HashMap();
    }

    public static Map b(List purchaseEvents) {
        return new HashMap();
    }
}
