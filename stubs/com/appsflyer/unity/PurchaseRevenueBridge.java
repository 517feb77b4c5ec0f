// Stands in for the attribution SDK's game-engine plugin bridge of purchase revenue (not served): nothing in the project gives extra purchase event data, so a and b each hand back an empty map.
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
