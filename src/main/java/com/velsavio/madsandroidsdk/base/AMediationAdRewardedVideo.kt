/*
 * Extends the common ad base for rewarded video ads with a reward callback. The listener goes to
 * the base and is also kept here with its rewarded type, so onAdRewarded can reach its reward
 * method.
 */
package com.velsavio.madsandroidsdk.base

import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAd
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdRewardedVideo
import com.velsavio.madsandroidsdk.base.listener.IMediationAdRewardedVideoEventListener
import com.velsavio.madsandroidsdk.config.LogMessages
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel

abstract class AMediationAdRewardedVideo(
    adUnitId: String,
    rvAdEventListener: IMediationAdRewardedVideoEventListener
) : ABaseMediationAd(adUnitId, rvAdEventListener), IMediationAdRewardedVideo {

    private val rewardedVideoEventListener = rvAdEventListener

    /**
     * Synchronized on the instance, so reward callbacks for one ad log and notify one at a time,
     * with the log always written before the listener runs.
     */
    @Synchronized
    fun onAdRewarded(adInfo: MediationAdInfo, reward: Reward) {
        MediationUtils.logFromMessages(
            LogLevel.DEBUG,
            LogMessages.ONADREWARDED,
            adFormat.name,
            adUnitTypeName,
            adInfo.completeAdUnitIdInfoForLog,
            adInfo.requestId,
            adInfo.networkName,
            reward.product,
            reward.amount.toString(),
            currentEntryPointId
        )
        // Passes the entry point id current at reward time along with the ad info and reward.
        rewardedVideoEventListener.onAdRewarded(
            adInfo = adInfo,
            reward = reward,
            entryPointId = currentEntryPointId
        )
    }
}
