/*
 * Turns a native ad SDK's listener callbacks into Google Mobile Ads mediation callbacks for one
 * native ad request. The ad unit id is parsed from the mediation configuration when the listener
 * is built. On load, a mapper is built from the request context and the stored nativeAd and passed
 * to the load callback. The ad callback that call returns is kept, and click, close and impression
 * events go to it. Until a load succeeds that callback is null, so those events are only logged.
 * Load failures go straight to the load callback.
 */
package unnamed;

import android.util.Log;

import com.lormetix.adn.ads.LormeTixAd;
import com.lormetix.adn.ads.LormeTixAdError;
import com.lormetix.adn.ads.nativead.NativeAd;
import com.lormetix.adn.ads.nativead.NativeAdListener;
import com.google.ads.mediation.lormetix.LormeTixCustomEvent;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;

public final class MediationNativeListener implements NativeAdListener {
    public final MediationNativeAdConfiguration configuration;
    public final String adUnitId;
    public final MediationAdLoadCallback loadCallback;
    /**
     * Stays null until onAdLoaded stores what onSuccess returns; each event handler checks for
     * null before reporting.
     */
    public MediationNativeAdCallback callback;
    /**
     * onAdLoaded wraps this field, not the ad object it is given, so this field must already hold
     * the loaded ad when that call arrives.
     */
    public NativeAd nativeAd;

    public MediationNativeListener(final MediationNativeAdConfiguration configuration, final MediationAdLoadCallback loadCallback) {
        this.configuration = configuration;
        this.loadCallback = loadCallback;
        this.adUnitId = LormeTixCustomEvent.parseAdUnitId(configuration);
    }

    @Override
    public final void onAdClicked(final LormeTixAd lormeTixAd) {
        Log.d("NativeCustomEvent", "Native ad clicked");
        MediationAdCallback callback = this.callback;
        if (callback != null) {
            callback.reportAdClicked();
        }
    }

    @Override
    public final void onAdDismissed(final LormeTixAd lormeTixAd) {
        Log.d("NativeCustomEvent", "Native ad dismissed");
        MediationAdCallback callback = this.callback;
        if (callback != null) {
            callback.onAdClosed();
        }
    }

    @Override
    public final void onAdFailed(final LormeTixAdError lormeTixAdError) {
        Log.e("NativeCustomEvent", "Native ad failed to load: " + lormeTixAdError);
        this.loadCallback.onFailure(ErrorFactory.create(lormeTixAdError));
    }

    @Override
    public final void onAdImpression(final LormeTixAd lormeTixAd) {
        Log.d("NativeCustomEvent", "Native ad impression recorded");
        MediationAdCallback callback = this.callback;
        if (callback != null) {
            callback.reportAdImpression();
        }
    }

    @Override
    public final void onAdLoaded(final LormeTixAd lormeTixAd) {
        Log.d("NativeCustomEvent", "Native ad loaded successfully");
        final LormeTixNativeAdMapper nativeAdMapper = new LormeTixNativeAdMapper(this.configuration.getContext(), this.nativeAd);
        this.callback = (MediationNativeAdCallback) this.loadCallback.onSuccess(nativeAdMapper);
    }

    @Override
    public final void onAdShowFailed(final LormeTixAd lormeTixAd, final LormeTixAdError lormeTixAdError) {
        Log.e("NativeCustomEvent", "Native ad failed to show: " + lormeTixAdError);
        // A show failure reaches the load callback only after a load has succeeded and set
        // callback; before that it is only logged.
        if (this.callback != null) {
            this.loadCallback.onFailure(ErrorFactory.create(lormeTixAdError));
        }
    }
}
