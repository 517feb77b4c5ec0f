// Stand-in for the AppLovin MAX SDK (not served by any registry): only the members that the project calls.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxErrorCode;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** What the interstitial and rewarded ads share: loading one ad and showing it once. */
public abstract class FullScreenMaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final Map<String, String> extraParameters = new HashMap<>();
    private final Map<String, Object> localExtraParameters = new HashMap<>();
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private AdUnits.Ad ad;

    FullScreenMaxAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public String getAdUnitId() { return adUnitId; }

    public void setRevenueListener(MaxAdRevenueListener listener) { revenueListener = listener; }

    public void setExtraParameter(String key, String value) { extraParameters.put(key, value); }

    public Map<String, String> getExtraParameters() { return Collections.unmodifiableMap(extraParameters); }

    /** Values for the networks' adapters, such as an Amazon bid ("amazon_ad_response") or its error. */
    public void setLocalExtraParameter(String key, Object value) { localExtraParameters.put(key, value); }

    public Object getLocalExtraParameter(String key) { return localExtraParameters.get(key); }

    public boolean isReady() { return ad != null; }

    public void loadAd() {
        AdUnits.load(adUnitId, format, localExtraParameters, loaded -> {
            ad = loaded;
            if (listener != null) listener.onAdLoaded(loaded);
        }, error -> {
            if (listener != null) listener.onAdLoadFailed(adUnitId, error);
        });
    }

    void present(String placement, Activity activity, Runnable completed) {
        AdUnits.Ad shown = ad;
        if (shown == null) {
            if (listener != null) listener.onAdDisplayFailed(null, AdUnits.error(MaxErrorCode.FULLSCREEN_AD_NOT_READY, "The ad is not ready."));
            return;
        }
        ad = null;
        shown.placement = placement;
        AdUnits.play(activity, shown, new AdUnits.Play() {
            @Override
            public void displayed() {
                if (listener != null) listener.onAdDisplayed(shown);
                if (revenueListener != null) revenueListener.onAdRevenuePaid(shown);
            }

            @Override
            public void clicked() {
                if (listener != null) listener.onAdClicked(shown);
            }

            @Override
            public void completed() {
                if (completed != null) completed.run();
            }

            @Override
            public void hidden() {
                if (listener != null) listener.onAdHidden(shown);
            }
        });
    }

    AdUnits.Ad loadedAd() { return ad; }

    public void destroy() {
        listener = null;
        revenueListener = null;
        ad = null;
    }
}
