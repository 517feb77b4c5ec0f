// Stands in for the attribution SDK's purchase connector client (not served): the two sources of extra event data that it asks when it reports new in-app and subscription purchases.
package com.appsflyer.api;

import java.util.List;
import java.util.Map;

public interface PurchaseClient {
    interface InAppPurchaseEventDataSource {
        Map onNewPurchases(List purchaseEvents);
    }

    interface SubscriptionPurchaseEventDataSource {
        Map onNewPurchases(List purchaseEvents);
    }
}
