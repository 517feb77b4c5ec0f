/*
 * Singleton rewarded-video handler that resolves rewarded ad units through a mediation manager. It
 * also acts as their event listener, so reward events from a unit come back here and are forwarded
 * to the app's listener.
 */
package com.velsavio.madsandroidsdk.base.adHandler

import com.velsavio.madsandroidsdk.base.AMediationAdRewardedVideo
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.base.Reward
import com.velsavio.madsandroidsdk.base.interfaces.ABaseAdHandler
import com.velsavio.madsandroidsdk.base.interfaces.IRewardedVideoAdHandler
import com.velsavio.madsandroidsdk.base.listener.IMediationAdRewardedVideoEventListener
import com.velsavio.madsandroidsdk.base.manager.AMediationManager

object RewardedVideosAdHandler : ABaseAdHandler(),
    IRewardedVideoAdHandler, IMediationAdRewardedVideoEventListener {
    override fun getAdUnitInternal(
        mediationManager: AMediationManager,
        adUnitId: String
    ): AMediationAdRewardedVideo {
        // Passes itself, as both handler and rewarded event listener, so the unit can report
        // rewards here.
        return mediationManager.getRewardedVideoAd(adUnitId, this) as
                AMediationAdRewardedVideo
    }

    override fun onAdRewarded(adInfo: MediationAdInfo, reward: Reward, entryPointId: String) {
        // The call is wrapped in sendCallback. If adEventListener is null or not a rewarded
        // listener, the safe cast skips the call.
        sendCallback { (adEventListener as? IMediationAdRewardedVideoEventListener)?.onAdRewarded(adInfo, reward, entryPointId) }
    }
}
