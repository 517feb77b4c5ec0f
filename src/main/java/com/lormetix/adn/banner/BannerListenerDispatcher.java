/*
 * Fans each banner event out to up to three listeners: a primary set by BannerAdView, a one-shot
 * set by reload, and a secondary set by the app. Every on* callback posts its work to the main
 * thread, and each notify* method walks a fresh snapshot taken when it runs. Because every
 * snapshot clears the one-shot slot, the one-shot listener is used up by whichever event is
 * dispatched next, not only by a load result.
 */
package com.lormetix.adn.banner;

import com.lormetix.adn.ads.LormeTixAd;
import com.lormetix.adn.ads.LormeTixAdError;
import com.lormetix.adn.ads.banner.BannerAdListener;
import com.lormetix.adn.ads.rewarded.RewardItem;
import com.lormetix.adn.thread.MainThread;

import unnamed.AdActionRunnable;

import java.util.LinkedList;
import java.util.List;

public class BannerListenerDispatcher implements BannerAdListener {
    public BannerAdListener oneShot;
    public BannerAdListener primary;
    public BannerAdListener secondary;

    public void setPrimaryListener(BannerAdListener primaryListener) {
        this.primary = primaryListener;
    }

    public void setSecondaryListener(BannerAdListener secondaryListener) {
        this.secondary = secondaryListener;
    }

    public void setOneShotListener(BannerAdListener oneShotListener) {
        this.oneShot = oneShotListener;
    }

    /**
     * Called from release; events dispatched afterwards reach no listener until new ones are set.
     */
    public void clearListeners() {
        this.primary = null;
        this.oneShot = null;
        this.secondary = null;
    }

    /**
     * Order is primary, one-shot, secondary, so during notifyAdLoaded the primary has already
     * replaced the refresher by the time RetryListener schedules it.
     */
    public final List<BannerAdListener> snapshotListeners() {
        // A new list per call means listeners swapped during a dispatch affect only later
        // dispatches.
        List<BannerAdListener> listeners = new LinkedList<>();
        BannerAdListener primaryListener = this.primary;
        if (primaryListener != null) {
            listeners.add(primaryListener);
        }
        // the one-shot listener receives a single dispatch and is then dropped
        BannerAdListener oneShotListener = this.oneShot;
        if (oneShotListener != null) {
            listeners.add(oneShotListener);
            this.oneShot = null;
        }
        BannerAdListener secondaryListener = this.secondary;
        if (secondaryListener != null) {
            listeners.add(secondaryListener);
        }
        return listeners;
    }

    @Override // com.lormetix.adn.ads.banner.BannerAdListener
    public void onAdLoaded(LormeTixAd ad) {
        // Loaded, impression, click and dismiss events are posted as an AdActionRunnable carrying
        // this dispatcher, the ad and an int tag, which is 0, 1, 2 and 3 in that order.
        MainThread.post(new AdActionRunnable(this, ad, 0));
    }

    public final void notifyAdLoaded(LormeTixAd ad) {
        for (BannerAdListener l : snapshotListeners()) {
            l.onAdLoaded(ad);
        }
    }

    @Override // com.lormetix.adn.ads.banner.BannerAdListener
    public void onAdFailed(LormeTixAdError error) {
        // The error is captured in the lambda and delivered to the listeners later on the main
        // thread.
        MainThread.post(() -> notifyAdFailed(error));
    }

    /**
     * Each notify call takes its own snapshot, so two queued events each see the listeners current
     * when they run.
     */
    public final void notifyAdFailed(LormeTixAdError error) {
        for (BannerAdListener l : snapshotListeners()) {
            l.onAdFailed(error);
        }
    }

    @Override // com.lormetix.adn.ads.banner.BannerAdListener
    public void onAdShowFailed(LormeTixAd ad, LormeTixAdError error) {
        MainThread.post(() -> notifyAdShowFailed(ad, error));
    }

    public final void notifyAdShowFailed(LormeTixAd ad, LormeTixAdError error) {
        for (BannerAdListener l : snapshotListeners()) {
            l.onAdShowFailed(ad, error);
        }
    }

    @Override // com.lormetix.adn.ads.banner.BannerAdListener
    public void onUserEarnedReward(LormeTixAd ad, RewardItem item) {
        // Reward events are forwarded to banner listeners the same way, with no filtering.
        MainThread.post(() -> notifyUserEarnedReward(ad, item));
    }

    public final void notifyUserEarnedReward(LormeTixAd ad, RewardItem item) {
        for (BannerAdListener l : snapshotListeners()) {
            l.onUserEarnedReward(ad, item);
        }
    }

    @Override // com.lormetix.adn.ads.banner.BannerAdListener
    public void onAdImpression(LormeTixAd ad) {
        MainThread.post(new AdActionRunnable(this, ad, 1));
    }

    public final void notifyAdImpression(LormeTixAd ad) {
        for (BannerAdListener l : snapshotListeners()) {
            l.onAdImpression(ad);
        }
    }

    @Override // com.lormetix.adn.ads.banner.BannerAdListener
    public void onAdClicked(LormeTixAd ad) {
        MainThread.post(new AdActionRunnable(this, ad, 2));
    }

    public final void notifyAdClicked(LormeTixAd ad) {
        for (BannerAdListener l : snapshotListeners()) {
            l.onAdClicked(ad);
        }
    }

    @Override // com.lormetix.adn.ads.banner.BannerAdListener
    public void onAdDismissed(LormeTixAd ad) {
        MainThread.post(new AdActionRunnable(this, ad, 3));
    }

    public final void notifyAdDismissed(LormeTixAd ad) {
        for (BannerAdListener l : snapshotListeners()) {
            l.onAdDismissed(ad);
        }
    }
}
