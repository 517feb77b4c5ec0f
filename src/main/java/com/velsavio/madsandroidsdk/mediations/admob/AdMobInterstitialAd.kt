/*
 * Loads and shows one AdMob interstitial for a single ad unit, either by taking a ready ad from
 * the AdMob preloader or by sending a fresh load request that an Amazon adapter may rewrite. The
 * loaded ad is kept in interstitialAd, and both readiness and showing read it, so mediationShowAd
 * does nothing until a load has filled it. The preload path reports synchronously through
 * onAdLoaded or onAdLoadFailed, while a normal load hands adListener to the SDK as its callback.
 * Destroy, normal load and show switch to the main dispatcher; the preload path runs on the
 * caller's context.
 */
package com.velsavio.madsandroidsdk.mediations.admob

import android.app.Activity
import android.content.Context

import com.facebook.q
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdPreloader
import com.velsavio.madsandroidsdk.base.AMediationAdInterstitial
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.base.adapters.amazon.IAdMobAmazonBaseAd
import com.velsavio.madsandroidsdk.base.listener.IMediationAdEventListener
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
import unnamed.LoadCallbackAdapter

class AdMobInterstitialAd(adUnitId: String, eventDispatcher: IMediationAdEventListener)
    : AMediationAdInterstitial(adUnitId,  eventDispatcher){

    var interstitialAd: InterstitialAd? = null
    val manager: AdMobMediationManager = AdMobMediationManager

    /**
     * Resolved once at construction from the Amazon ad unit mapped to this AdMob unit. It is null
     * when there is no Amazon manager or when the returned ad is not an IAdMobAmazonBaseAd, and
     * then loads use the plain request.
     */
    val amazonInterstitialAd = manager.amazonManager?.getAmazonInterstitialAd(Configs.getAmazonAdUnitId(adUnitId)) as? IAdMobAmazonBaseAd

    /**
     * Passed as the load callback to InterstitialAd.load; the other two listeners are attached
     * only when the ad is shown.
     */
    val adListener = LoadCallbackAdapter(this, 2)
    val fullScreenContentCallback = AdCallbackForwarder(this, 4)
    val revenueListener = q(this, 8)

    override val mediationManager: AMediationManager
        get() = manager

    /**
     * Readiness only checks that an ad object is held; showing does not clear it, so this stays
     * true after a show.
     */
    override fun isMediationAdReady(): Boolean {
        return interstitialAd != null
    }

    /**
     * Detaches the paid-event listener before dropping the reference, on the main thread where the
     * ad is shown.
     */
    override suspend fun mediationDestroyAd() {
        withContext(Dispatchers.Main) {
            interstitialAd?.setOnPaidEventListener(null)
            interstitialAd = null
        }
    }

    override suspend fun mediationLoadAd(activity: Context, params: AAdLoadParameters) {

        // Cleared first so isMediationAdReady reports false for the whole load, including one that
        // fails.
        interstitialAd = null

        if (manager.isPreloadEnabled(adFormat, adUnitId)) {
            var adAvailable = InterstitialAdPreloader.isAdAvailable(adUnitId)

            // When nothing is preloaded yet, a deferred is registered with the manager and awaited
            // for at most the configured preload timeout. A timeout yields null, which == true
            // turns into false, as it does a completed false.
            if (!adAvailable) {
                val deferred = CompletableDeferred<Boolean>()
                manager.waitForPreload(adUnitId, deferred)

                val preloadTimeout = Configs.getPreloadTimeout(adUnitId)
                adAvailable = withTimeoutOrNull(preloadTimeout) { deferred.await() } == true
            }

            if (adAvailable) {
                // Availability can change between the check and the poll, so a null poll is
                // reported as a failure too.
                val ad = InterstitialAdPreloader.pollAd(adUnitId)
                if (ad != null) {
                    MediationUtils.log(LogLevel.DEBUG, "Interstitial - Loading - AdMob - Ad retrieved from preloaded poll.")
                    interstitialAd = ad

                    val responseInfo = ad.responseInfo
                    // For ads whose adapter class name mentions amazon in any case, every
                    // lowercase admob is removed case-sensitively, e.g. x.amazon.admob.Y becomes
                    // x.amazon..Y. Other names pass through unchanged, and a null name leaves
                    // adNetwork null.
                    val mediation = if (responseInfo != null) {
                        MediationAdInfo(baseAd = this,
                            adNetwork = responseInfo.mediationAdapterClassName?.let { className ->
                                val isAmazon = className.isNotEmpty() && className.contains("amazon", ignoreCase = true)
                                if (isAmazon) className.replace("admob", "", ignoreCase = false) else className
                            },
                            networkPlacement = responseInfo.loadedAdapterResponseInfo?.adSourceId)
                    } else {
                        // Without response info the ad still counts as loaded, only with no
                        // network details.
                        MediationAdInfo(baseAd = this)
                    }

                    onAdLoaded(mediation)
                } else {
                    onAdLoadFailed(MediationAdInfo(baseAd = this), "Interstitial - Loading - No Ad available in AdMob preloaded poll.")
                }
            } else {
                onAdLoadFailed(MediationAdInfo(baseAd = this), "Interstitial - Loading - No Ad available in AdMob preloaded poll.")
            }
            // The preload path never falls back to a normal load, whatever its outcome.
            return
        }

        withContext(Dispatchers.Main) {
            val adRequestBuilder = AdRequest.Builder()
            // An Amazon adapter may return a replacement builder; anything that is not an
            // AdRequest.Builder, including null, falls back to the plain builder.
            val amazonAdRequestBuilder = amazonInterstitialAd?.setAdMobRequest(adRequestBuilder) as? AdRequest.Builder
            // Loading is asynchronous, so the result arrives through adListener after this
            // function returns.
            InterstitialAd.load(
                activity,
                adUnitId,
                (amazonAdRequestBuilder ?: adRequestBuilder).build(),
                adListener
            )
        }
    }

    override suspend fun mediationShowAd(activity: Activity, params: AdShowParameters) {
        withContext(Dispatchers.Main) {
            // With no ad held, showing does nothing and reports nothing. The content and
            // paid-event callbacks are attached right before show so they cover this display.
            interstitialAd?.let { ad ->
                ad.setOnPaidEventListener(revenueListener)
                ad.setFullScreenContentCallback(fullScreenContentCallback)
                ad.show(activity)
            }
        }
    }
}
