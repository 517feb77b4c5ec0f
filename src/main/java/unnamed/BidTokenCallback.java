/*
 * Runnable that hands a stored bid-token listener and ad unit id to one of two static v2 methods,
 * picked by type when run.
 */
package unnamed;

import com.applovin.impl.v2;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;

public final class BidTokenCallback implements Runnable {
    public final int type;
    public final AppLovinBidTokenCollectionListener listener;
    public final String adUnitId;

    public BidTokenCallback(AppLovinBidTokenCollectionListener listener, String adUnitId, int type) {
        this.type = type; // 0 = v2.e, otherwise v2.l
        this.listener = listener;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void run() {
        // All fields are final, so the branch is fixed at construction; for example, type 5 takes
        // the default branch.
        switch (this.type) {
            case 0:
                v2.e(listener, adUnitId);
                break;
            default:
                v2.l(listener, adUnitId);
                break;
        }
    }
}
