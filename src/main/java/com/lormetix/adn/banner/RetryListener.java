/*
 * Serves as the one-shot listener that reload attaches: a successful reload reschedules the
 * banner's refresher, and a failed one retries after the refresh delay.
 */
package com.lormetix.adn.banner;

import com.lormetix.adn.ads.LormeTixAd;
import com.lormetix.adn.ads.LormeTixAdError;
import com.lormetix.adn.ads.banner.BannerAdListener;

public class RetryListener implements BannerAdListener {
    public final BannerAdView bannerAdView;

    public RetryListener(BannerAdView bannerAdView) {
        this.bannerAdView = bannerAdView;
    }

    @Override // com.lormetix.adn.ads.banner.BannerAdListener
    public void onAdLoaded(LormeTixAd ad) {
        if (this.bannerAdView.isAttachedToWindow() && this.bannerAdView.refresher != null) {
            this.bannerAdView.refresher.schedule();
        }
    }

    @Override // com.lormetix.adn.ads.banner.BannerAdListener
    public void onAdFailed(LormeTixAdError error) {
        // Seconds become milliseconds, e.g. a 30 s delay waits 30000 ms; a delay of 0 posts the
        // retry without waiting.
        this.bannerAdView.postDelayed(this.bannerAdView.refreshRunnable, this.bannerAdView.refreshDelaySeconds * 1000L);
    }
}
