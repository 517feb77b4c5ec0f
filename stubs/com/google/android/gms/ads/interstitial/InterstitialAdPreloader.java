// Stand-in for Google Mobile Ads (not served by any registry): only the members that the project calls.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.preload.PreloadCallbackV2;
import com.google.android.gms.ads.preload.PreloadConfiguration;
import com.google.android.gms.ads.preload.Preloads;

/** Keeps interstitial ads preloaded per preload id. */
public class InterstitialAdPreloader {
    private static final Preloads<InterstitialAd> PRELOADS = new Preloads<>((context, adUnitId, request, loaded, failed) ->
            InterstitialAd.load(context, adUnitId, request, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    loaded.accept(ad);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    failed.accept(error);
                }
            }));

    public static boolean start(String preloadId, PreloadConfiguration configuration, PreloadCallbackV2 callback) {
        return PRELOADS.start(preloadId, configuration, callback);
    }

    public static boolean isAdAvailable(String preloadId) {
        return PRELOADS.isAdAvailable(preloadId);
    }

    public static InterstitialAd pollAd(String preloadId) {
        return PRELOADS.pollAd(preloadId);
    }

}
