/*
 * Loads, shows and destroys an AdMob rewarded ad for one ad unit, reporting load results through
 * the base class's onAdLoaded and onAdLoadFailed. Loading either takes an ad from AdMob's
 * preloader, after waiting for the mediation manager to signal that preloading finished, or starts
 * a normal load whose outcome reaches the load callback adapter. The loaded ad lives in
 * rewardedAd, which each load clears first and destroy clears last, so readiness is whether it is
 * set. Show and destroy switch to the main thread before touching the ad.
 */
package com.velsavio.madsandroidsdk.mediations.admob

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdPreloader
import com.velsavio.madsandroidsdk.base.AMediationAdRewardedVideo
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.base.adapters.amazon.IAdMobAmazonBaseAd
import com.velsavio.madsandroidsdk.base.listener.IMediationAdRewardedVideoEventListener
import com.velsavio.madsandroidsdk.base.manager.AMediationManager
import com.velsavio.madsandroidsdk.config.Configs
import com.velsavio.madsandroidsdk.parameters.AAdLoadParameters
import com.velsavio.madsandroidsdk.parameters.AdShowParameters
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.AdCallbackForwarder
import unnamed.RewardedAdLoadCallbackAdapter

class AdMobRewardedVideo(
    adUnitId: String,
    eventListener : IMediationAdRewardedVideoEventListener
) : AMediationAdRewardedVideo(adUnitId,eventListener) {

    /**
     * Load and show use separate listener instances, each wrapping this ad.
     */
    internal val loadCallback = AdMobRewardListener(this)
    internal val showCallback = AdMobRewardListener(this)
    internal val timeoutCallback = AdCallbackForwarder(this, 5)
    private val adLoadCallback = RewardedAdLoadCallbackAdapter(this, 2)

    /**
     * Finds the Amazon ad for this unit through its configured Amazon unit id; it is null when no
     * Amazon manager exists or the result is not an IAdMobAmazonBaseAd.
     */
    private val amazonAd = Configs.getAmazonAdUnitId(adUnitId).let { amazonAdUnitId ->
        AdMobMediationManager.amazonManager?.getAmazonRewardedVideoAd(amazonAdUnitId)
    } as? IAdMobAmazonBaseAd

    @JvmField
    var rewardedAd: RewardedAd? = null

    /**
     * Reports one outcome: onAdLoaded when a preloaded ad can be polled, otherwise onAdLoadFailed,
     * including after a timeout or an empty poll.
     */
    suspend fun awaitPreloadedAd() {
        var isReady = RewardedAdPreloader.isAdAvailable(adUnitId)

        if (!isReady) {
            val deferred = CompletableDeferred<Boolean>()
            AdMobMediationManager.waitForPreload(adUnitId, deferred)

            // Aguarda até o preload finalizar ou dar timeout
            val timeoutMs = Configs.getPreloadTimeout(adUnitId)
            // On timeout withTimeoutOrNull returns null, which counts as not ready.
            isReady = withTimeoutOrNull(timeoutMs) { deferred.await() } ?: false
        }

        if (isReady) {
            val preloadedAd = RewardedAdPreloader.pollAd(adUnitId)
            if (preloadedAd != null) {
                MediationUtils.log(
                    LogLevel.DEBUG,
                    "RewardedVideo - Loading - AdMob - Ad retrieved from preloaded poll."
                )
                rewardedAd = preloadedAd

                val responseInfo = preloadedAd.responseInfo
                onAdLoaded(
                    adInfo = if (responseInfo != null) MediationAdInfo(
                        baseAd = this,
                        adNetwork = responseInfo.mediationAdapterClassName.let {
                            // Amazon adapter class names get "admob" stripped out
                            if (!it.isNullOrEmpty() && it.contains("amazon", true)) {
                                // contains ignores case but replace does not, so only lowercase
                                // "admob" is removed; for example "x.AmazonadmobAdapter" becomes
                                // "x.AmazonAdapter".
                                it.replace("admob", "")
                            } else {
                                it
                            }
                        },
                        networkPlacement = responseInfo.loadedAdapterResponseInfo?.adSourceId,
                    ) else MediationAdInfo(baseAd = this)
                )
                return
            }
        }

        onAdLoadFailed(
            adInfo = MediationAdInfo(baseAd = this),
            error = "RewardedVideo - Loading - No Ad available in AdMob preloaded poll."
        )
    }
    override val mediationManager: AMediationManager
        get() = AdMobMediationManager


    override suspend fun mediationLoadAd(
        activity: Context,
        params: AAdLoadParameters
    ) {
        // Cleared first so isMediationAdReady reports false until this load stores a new ad.
        rewardedAd = null
        if (AdMobMediationManager.isPreloadEnabled(adFormat,adUnitId)) {
            awaitPreloadedAd()
        }
        else {
            // RewardedAd.load is called on the main thread; the result arrives through
            // adLoadCallback, not as a return value.
            withContext(Dispatchers.Main) {
                RewardedAd.load(
                    activity,
                    adUnitId,
                    AdRequest.Builder()
                        .build(),
                    adLoadCallback
                )
            }
        }
    }

    override suspend fun mediationShowAd(
        activity: Activity,
        params: AdShowParameters
    ) {
        withContext(Dispatchers.Main) {
            // this@AdMobRewardedVideo passes the ad object, since inside withContext a plain this
            // names the coroutine scope.
            showRewardedAd(this@AdMobRewardedVideo, params, activity)
        }
    }

    override fun isMediationAdReady(): Boolean {
        return rewardedAd != null
    }

    override suspend fun mediationDestroyAd() {
        withContext(Dispatchers.Main) {
            rewardedAd?.destroy()
            // The callback is cleared after destroy, and rewardedAd is then cleared so
            // isMediationAdReady reports false.
            rewardedAd?.fullScreenContentCallback = null
            rewardedAd = null
        }
    }
}
