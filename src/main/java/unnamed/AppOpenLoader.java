/*
 * Adapts an ad network's app-open ad to Google Mobile Ads mediation. The constructor reads the ad
 * unit id from the mediation configuration. The network's listener events are then forwarded
 * either to the mediation load callback or to the per-ad callback, and showAd asks the network ad
 * to display itself. A successful load hands this object to the load callback, which returns the
 * callback used for later click, impression, dismissal and show-failure reports. A failed load is
 * reported only through the load callback.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.lormetix.adn.ads.LormeTixAd;
import com.lormetix.adn.ads.LormeTixAdError;
import com.lormetix.adn.ads.appopen.AppOpenAd;
import com.lormetix.adn.ads.appopen.AppOpenAdListener;
import com.google.ads.mediation.lormetix.LormeTixCustomEvent;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;

/**
 * Bridges an LormeTix app-open ad to the Google mediation callbacks. adCallback stays null until
 * onAdLoaded, so events before that are only logged.
 */
public final class AppOpenLoader implements MediationAppOpenAd, AppOpenAdListener {
    /**
     * Only read in showAd, where it must be non-null and valid for the ad to be shown; otherwise
     * showAd reports a show failure.
     */
    public AppOpenAd appOpenAd;
    public MediationAppOpenAdCallback adCallback;
    public final MediationAdLoadCallback loadCallback;
    public final String adUnitId;

    public AppOpenLoader(MediationAppOpenAdConfiguration mediationAppOpenAdConfiguration, MediationAdLoadCallback mediationAdLoadCallback) {
        this.loadCallback = mediationAdLoadCallback;
        this.adUnitId = LormeTixCustomEvent.parseAdUnitId(mediationAppOpenAdConfiguration);
    }

    @Override
    public final void onAdClicked(LormeTixAd ad) {
        Log.d("AppOpenCustomEvent", "App open ad clicked");
        MediationAdCallback mediationAdCallback = this.adCallback;
        if (mediationAdCallback != null) {
            mediationAdCallback.reportAdClicked();
        }
    }

    @Override
    public final void onAdDismissed(LormeTixAd ad) {
        Log.d("AppOpenCustomEvent", "App open ad dismissed");
        MediationAdCallback mediationAdCallback = this.adCallback;
        if (mediationAdCallback != null) {
            mediationAdCallback.onAdClosed();
        }
    }

    @Override
    public final void onAdFailed(LormeTixAdError lormeTixAdError) {
        Log.e("AppOpenCustomEvent", "App open ad failed to load: " + lormeTixAdError);
        // ErrorFactory converts the load error, and the load callback reports it, because that is
        // the only channel open before a successful load.
        this.loadCallback.onFailure(ErrorFactory.toAdError(lormeTixAdError));
    }

    @Override
    public final void onAdImpression(LormeTixAd ad) {
        Log.d("AppOpenCustomEvent", "App open ad impression recorded");
        MediationAdCallback mediationAdCallback = this.adCallback;
        if (mediationAdCallback != null) {
            // One impression event is reported twice, as an impression and then as an ad-opened
            // event, in that order.
            mediationAdCallback.reportAdImpression();
            this.adCallback.onAdOpened();
        }
    }

    @Override
    public final void onAdLoaded(LormeTixAd ad) {
        Log.d("AppOpenCustomEvent", "App open ad loaded successfully");
        // onSuccess registers this object as the loaded ad and returns the callback for its later
        // events; the cast expects that callback to be an app-open callback.
        this.adCallback = (MediationAppOpenAdCallback) this.loadCallback.onSuccess(this);
    }

    @Override
    public final void onAdShowFailed(LormeTixAd ad, LormeTixAdError lormeTixAdError) {
        Log.e("AppOpenCustomEvent", "App open ad failed to show: " + lormeTixAdError);
        MediationAppOpenAdCallback mediationAppOpenAdCallback = this.adCallback;
        if (mediationAppOpenAdCallback != null) {
            mediationAppOpenAdCallback.onAdFailedToShow(ErrorFactory.toAdError(lormeTixAdError));
        }
    }

    @Override
    public final void showAd(Context context) {
        Log.d("AppOpenCustomEvent", "Showing app open ad");
        AppOpenAd appOpenAd = this.appOpenAd;
        // A null ad, or one whose isValid check fails, is not shown; the failure then goes to
        // adCallback with code 102 if the callback exists, and is dropped otherwise.
        if (appOpenAd != null && appOpenAd.isValid()) {
            this.appOpenAd.showAd();
        } else {
            MediationAppOpenAdCallback mediationAppOpenAdCallback = this.adCallback;
            if (mediationAppOpenAdCallback != null) {
                mediationAppOpenAdCallback.onAdFailedToShow(new AdError(102, "No ads to show", "com.google.ads.mediation.lormetix"));
                return;
            }
            return;
        }
    }
}
