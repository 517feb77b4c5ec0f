/*
 * Receives AdMob preload outcomes for each ad unit and settles the wait for that unit. Every
 * callback logs, removes the unit's CompletableDeferred from AdMobMediationManager's pending map
 * and completes it: true when an ad was preloaded, false when preloading failed or was exhausted.
 * Because the entry is removed before it is completed, a later callback for the same unit finds
 * nothing and only logs.
 */
package com.velsavio.madsandroidsdk.mediations.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.preload.PreloadCallbackV2;
import com.velsavio.madsandroidsdk.base.AdFormat;
import com.velsavio.madsandroidsdk.utils.MediationUtils;
import com.velsavio.oneringandroid.logger.LogLevel;

import kotlinx.coroutines.CompletableDeferred;

public final class AdMobPreloadCallback extends PreloadCallbackV2 {
    /**
     * Used only in log text.
     */
    public final AdFormat $adFormat;

    public AdMobPreloadCallback(AdFormat adFormat) {
        super();
        this.$adFormat = adFormat;
    }

    @Override
    public final void onAdFailedToPreload(String adUnitId, AdError adError) {
        MediationUtils.INSTANCE.log(LogLevel.DEBUG,
                "MAds SDK - AdMob - " + this.$adFormat + " preloading failed for adUnitID: " + adUnitId + " ❌");
        // A null entry means nothing is pending for this unit, so completion is skipped.
        CompletableDeferred completableDeferred = (CompletableDeferred) AdMobMediationManager.INSTANCE.getPreloadPendingLoadRequests$MAdsAndroidSdk_release().remove(adUnitId);
        if (completableDeferred != null) {
            completableDeferred.complete(Boolean.FALSE);
        }
    }

    @Override
    public final void onAdPreloaded(String adUnitId, ResponseInfo responseInfo) {
        MediationUtils.INSTANCE.log(LogLevel.DEBUG,
                "MAds SDK - AdMob - " + this.$adFormat + " - Ad Preloaded for adUnitID: " + adUnitId + " ✅");
        CompletableDeferred completableDeferred = (CompletableDeferred) AdMobMediationManager.INSTANCE.getPreloadPendingLoadRequests$MAdsAndroidSdk_release().remove(adUnitId);
        if (completableDeferred != null) {
            completableDeferred.complete(Boolean.TRUE);
        }
    }

    @Override
    public final void onAdsExhausted(String adUnitId) {
        MediationUtils.INSTANCE.log(LogLevel.DEBUG,
                "MAds SDK - AdMob - " + this.$adFormat + " - Preloading exhausted for adUnitID: " + adUnitId + " ⚠️");
        CompletableDeferred completableDeferred = (CompletableDeferred) AdMobMediationManager.INSTANCE.getPreloadPendingLoadRequests$MAdsAndroidSdk_release().remove(adUnitId);
        if (completableDeferred != null) {
            completableDeferred.complete(Boolean.FALSE);
        }
    }
}
