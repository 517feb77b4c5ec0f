// Stand-in for Google Mobile Ads (not served by any registry): only the members that the project calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.NativeAdMapper;
import com.google.android.gms.ads.nativead.NativeAd;

/** Loads native ads through the ad unit's adapter. */
public class AdLoader {
    private final Context context;
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener listener;

    AdLoader(Builder builder) {
        this.context = builder.context;
        this.adUnitId = builder.adUnitId;
        this.nativeListener = builder.nativeListener;
        this.listener = builder.listener;
    }

    public void loadAd(AdRequest request) {
        // Unlike the real SDK, which first asks Google's ad servers for the ad, this stub hands
        // each load straight to the ad unit's mediation adapter and wraps whatever that adapter
        // maps in a NativeAd.
        Mediation.<NativeAdMapper, MediationNativeAdCallback>load(context, adUnitId,
                (adapter, source, callback) -> adapter.loadNativeAdMapper(new MediationNativeAdConfiguration(context, source.serverParameters, Mediation.extras(request, source)), callback),
                (mapper, adCallbacks) -> {
                    adCallbacks.listener = listener;
                    if (nativeListener != null) nativeListener.onNativeAdLoaded(new NativeAd(mapper));
                },
                error -> {
                    if (listener != null) listener.onAdFailedToLoad(error);
                });
    }

    public static class Builder {
        final Context context;
        final String adUnitId;
        NativeAd.OnNativeAdLoadedListener nativeListener;
        AdListener listener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
