/*
 * Adapts a banner view to the mediation interfaces: it is both the banner that the mediation layer
 * shows and the listener of that view's events. adCallback stays null until the first successful
 * load, and that null check splits the events into load results and events of an ad already shown.
 * Impression, click and dismiss events that arrive before a load are dropped.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.lormetix.adn.ads.LormeTixAd;
import com.lormetix.adn.ads.LormeTixAdError;
import com.lormetix.adn.ads.banner.AdView;
import com.lormetix.adn.ads.banner.BannerAdListener;
import com.google.ads.mediation.lormetix.LormeTixCustomEvent;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

/**
 * Bridges an LormeTix banner to the Google mediation callbacks. The first load goes to the load
 * callback; the banner's own refreshes after it are reported as impressions of the same view.
 */
public final class BannerLoader implements MediationBannerAd, BannerAdListener {
    public AdView adView;
    public MediationBannerAdCallback adCallback;
    public final MediationAdLoadCallback loadCallback;
    public final String adUnitId;

    public BannerLoader(MediationBannerAdConfiguration configuration, MediationAdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
        this.adUnitId = LormeTixCustomEvent.parseAdUnitId(configuration);
    }

    @Override
    public View getView() {
        return adView;
    }

    @Override
    public void onAdLoaded(LormeTixAd ad) {
        Log.d("BannerCustomEvent", "Banner ad loaded: " + ad);
        if (adCallback == null) {
            // onSuccess returns the ad callback. Keeping it makes every later load skip this
            // branch, so the load callback hears of success only once.
            adCallback = (MediationBannerAdCallback) loadCallback.onSuccess(this);
        }
    }

    @Override
    public void onAdFailed(LormeTixAdError error) {
        Log.e("BannerCustomEvent", "Banner ad failed to load: " + error);
        // A failure after a successful load is only logged, because the load callback has already
        // been answered.
        if (adCallback == null) {
            loadCallback.onFailure(ErrorFactory.toAdError(error));
        }
    }

    @Override
    public void onAdImpression(LormeTixAd ad) {
        if (adCallback != null) {
            adCallback.reportAdImpression();
        }
    }

    @Override
    public void onAdClicked(LormeTixAd ad) {
        if (adCallback != null) {
            adCallback.reportAdClicked();
            // A click is reported both as a click and as the ad opening.
            adCallback.onAdOpened();
        }
    }

    @Override
    public void onAdDismissed(LormeTixAd ad) {
        if (adCallback != null) {
            adCallback.onAdClosed();
        }
    }
}
