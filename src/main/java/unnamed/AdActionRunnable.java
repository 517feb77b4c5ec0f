/*
 * Runnable that carries one banner ad event to a BannerListenerDispatcher. The event code and the
 * ad are fixed when the runnable is built, so it can be queued and run later on another thread.
 * The same ad instance is passed unchanged to whichever notify method the code selects.
 */
package unnamed;

import com.lormetix.adn.ads.LormeTixAd;
import com.lormetix.adn.banner.BannerListenerDispatcher;

public final class AdActionRunnable implements Runnable {
    public final LormeTixAd ad;
    public final int caseAction;
    public final BannerListenerDispatcher owner;

    public AdActionRunnable(BannerListenerDispatcher owner, LormeTixAd ad, int action) {
        this.caseAction = action;
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public final void run() {
        int action = this.caseAction;
        LormeTixAd lormeTixAd = this.ad;
        BannerListenerDispatcher target = this.owner;
        // 0 delivers the load, 1 the impression, 2 the click and any other value the dismissal.
        switch (action) {
            case 0:
                target.notifyAdLoaded(lormeTixAd);
                return;
            case 1:
                target.notifyAdImpression(lormeTixAd);
                return;
            case 2:
                target.notifyAdClicked(lormeTixAd);
                return;
            default:
                target.notifyAdDismissed(lormeTixAd);
                return;
        }
    }
}
