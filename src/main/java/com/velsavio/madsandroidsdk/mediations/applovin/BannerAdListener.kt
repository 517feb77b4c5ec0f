/*
 * Adapts AppLovin MAX ad view callbacks to a MediationBannerBase. Each callback copies the MaxAd's
 * network name, placement and revenue into a new MediationAdInfo and forwards it to the matching
 * wrapper method. A click also builds an AmsReport and launches it on AppLovinCoroutines.scope.
 */
package com.velsavio.madsandroidsdk.mediations.applovin

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.mediations.admob.MediationBannerBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.MultiCaseCoroutine

internal class BannerAdListener(private val banner: MediationBannerBase, private val adUnitId: String) : MaxAdViewAdListener {
    override fun onAdLoaded(maxAd: MaxAd) {
        banner.onAdLoaded(MediationAdInfo(banner, maxAd.networkName, maxAd.networkPlacement, maxAd.revenue))
    }

    override fun onAdLoadFailed(errorCode: String, maxError: MaxError) {
        // A load failure has no MaxAd, so the info carries only the wrapper, and only
        // maxError.message is passed on.
        banner.onAdLoadFailed(MediationAdInfo(banner), maxError.message)
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
        banner.onAdShown(MediationAdInfo(banner, maxAd.networkName, maxAd.networkPlacement, maxAd.revenue))
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {
        banner.onAdShowFailed(MediationAdInfo(banner, maxAd.networkName, maxAd.networkPlacement, maxAd.revenue), maxError.message)
    }

    override fun onAdClicked(maxAd: MaxAd) {
        banner.onAdClicked(MediationAdInfo(banner, maxAd.networkName, maxAd.networkPlacement, maxAd.revenue))
        // The report uses the wrapper's requestId as its trace id. Network name, placement and
        // revenue come from currentLoadedAdInfo, not from the clicked maxAd. If that info, its
        // name or its placement is null, a !! throws a NullPointerException and no report is
        // launched.
        val model = AmsReport(AppLovinAdEvent.Click, banner.requestId, System.currentTimeMillis(), banner.adFormat, adUnitId).apply {
            banner.currentLoadedAdInfo!!.let { adInfo ->
                adnName = adInfo.networkName!!
                placementId = adInfo.networkPlacement!!
                revenue = adInfo.revenue
            }
        }
        // The launch is not awaited, so this callback returns before the report coroutine runs.
        AppLovinCoroutines.scope.launch(block = MultiCaseCoroutine(model, null, 6) as suspend CoroutineScope.() -> Unit)
    }

    override fun onAdExpanded(maxAd: MaxAd) {
        banner.onAdExpanded(MediationAdInfo(banner, maxAd.networkName, maxAd.networkPlacement, maxAd.revenue))
    }

    override fun onAdCollapsed(maxAd: MaxAd) {
        banner.onAdCollapsed(MediationAdInfo(banner, maxAd.networkName, maxAd.networkPlacement, maxAd.revenue))
    }

    override fun onAdHidden(maxAd: MaxAd) {
        // AppLovin's hidden event reaches the wrapper as a dismissal.
        banner.onAdDismissed(MediationAdInfo(banner, maxAd.networkName, maxAd.networkPlacement, maxAd.revenue))
    }
}
