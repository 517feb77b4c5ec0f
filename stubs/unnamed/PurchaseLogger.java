// Stands in for the Facebook SDK's automatic purchase logger: the event it would build and send to
// Facebook's servers is not rebuilt here, so each purchase handed to it is logged as it came.
package unnamed;

import android.util.Log;

public final class PurchaseLogger {
    private PurchaseLogger() {
    }

    public static void logPurchase(String purchase, String skuDetails, boolean isSubscription, int billingClientVersion, boolean isFirstAppLaunch) {
        Log.i("PurchaseLogger", (isSubscription ? "subscription " : "purchase ") + purchase + " details " + skuDetails
                + " billing client " + billingClientVersion + (isFirstAppLaunch ? " first launch" : ""));
    }
}
