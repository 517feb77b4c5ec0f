// Stand-in for Google Mobile Ads (not served by any registry): only the members that the project calls.
package com.google.android.gms.ads.preload;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.ResponseInfo;

/** Told when a preloaded ad is ready, when a preload fails and when the buffer runs empty. */
public abstract class PreloadCallbackV2 {
    public void onAdPreloaded(String preloadId, ResponseInfo responseInfo) {}

    public void onAdFailedToPreload(String preloadId, AdError adError) {}

    public void onAdsExhausted(String preloadId) {}
}
