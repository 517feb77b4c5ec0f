/*
 * Adapts AppLovin MAX rewarded callbacks to an AppLovinRewardedAd. Each callback wraps the MaxAd's
 * network name, placement and revenue in a new MediationAdInfo for the matching wrapper method. A
 * click also launches an AmsReport on AppLovinCoroutines.scope, and a reward is converted into the
 * SDK's Reward type.
 */
package com.velsavio.madsandroidsdk.mediations.applovin

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.base.Reward
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.MultiCaseCoroutine

internal class RewardedAdListener(private val rewardedVideo: AppLovinRewardedAd, private val adUnitId: String) : MaxRewardedAdListener {
    override fun onAdLoaded(maxAd: MaxAd) {
        rewardedVideo.onAdLoaded(MediationAdInfo(rewardedVideo, maxAd.networkName, maxAd.networkPlacement, maxAd.revenue))
    }

    override fun onAdLoadFailed(errorCode: String, maxError: MaxError) {
        // With no MaxAd on a load failure, the info holds only the wrapper, next to the error
        // message.
        rewardedVideo.onAdLoadFailed(MediationAdInfo(rewardedVideo), maxError.message)
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
        rewardedVideo.onAdShown(MediationAdInfo(rewardedVideo, maxAd.networkName, maxAd.networkPlacement, maxAd.revenue))
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {
        rewardedVideo.onAdShowFailed(MediationAdInfo(rewardedVideo, maxAd.networkName, maxAd.networkPlacement, maxAd.revenue), maxError.message)
    }

    override fun onAdClicked(maxAd: MaxAd) {
        rewardedVideo.onAdClicked(MediationAdInfo(rewardedVideo, maxAd.networkName, maxAd.networkPlacement, maxAd.revenue))
        // Network fields come from currentLoadedAdInfo, the info recorded at load, not from maxAd.
        // Any !! on a null info, name or placement throws before the launch, so the click report
        // is lost.
        val model = AmsReport(AppLovinAdEvent.Click, rewardedVideo.requestId, System.currentTimeMillis(), rewardedVideo.adFormat, adUnitId).apply {
            rewardedVideo.currentLoadedAdInfo!!.let { adInfo ->
                adnName = adInfo.networkName!!
                placementId = adInfo.networkPlacement!!
                revenue = adInfo.revenue
            }
        }
        // Launched without waiting, so the click callback returns before the report coroutine
        // runs.
        AppLovinCoroutines.scope.launch(block = MultiCaseCoroutine(model, null, 6) as suspend CoroutineScope.() -> Unit)
    }

    override fun onAdHidden(maxAd: MaxAd) {
        // The hidden event is forwarded as a dismissal.
        rewardedVideo.onAdDismissed(MediationAdInfo(rewardedVideo, maxAd.networkName, maxAd.networkPlacement, maxAd.revenue))
    }

    override fun onUserRewarded(maxAd: MaxAd, maxReward: MaxReward) {
        // The integer amount is widened to Double, so label coins with amount 10 becomes
        // Reward(coins, 10.0).
        rewardedVideo.onAdRewarded(MediationAdInfo(rewardedVideo, maxAd.networkName, maxAd.networkPlacement, maxAd.revenue), Reward(maxReward.label, maxReward.amount.toDouble()))
    }
}
