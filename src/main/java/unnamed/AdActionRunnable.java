package unnamed;

import com.lormetix.adn.ads.LormeTixAd;

/**
 * Defers one of four static calls on owner, each taking the ad.
 */
public final class AdActionRunnable implements Runnable {
    public final LormeTixAd ad;
    public final int caseAction;
    public final com.lormetix.adn.l0.d owner;

    public AdActionRunnable(com.lormetix.adn.l0.d owner, LormeTixAd ad, int action) {
        this.caseAction = action;
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public final void run() {
        int action = this.caseAction;
        LormeTixAd lormeTixAd = this.ad;
        com.lormetix.adn.l0.d target = this.owner;
        // 0 maps to e, 1 to d, 2 to a, and any other value to g. The letters are not in order, so
        // check the mapping before renumbering.
        switch (action) {
            case 0:
                com.lormetix.adn.l0.d.e(target, lormeTixAd);
                return;
            case 1:
                com.lormetix.adn.l0.d.d(target, lormeTixAd);
                return;
            case 2:
                com.lormetix.adn.l0.d.a(target, lormeTixAd);
                return;
            default:
                com.lormetix.adn.l0.d.g(target, lormeTixAd);
                return;
        }
    }
}
