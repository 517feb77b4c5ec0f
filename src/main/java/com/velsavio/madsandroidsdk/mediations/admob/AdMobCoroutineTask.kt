/*
 * Shows a loaded AdMob rewarded ad in the given activity. If no ad is loaded, it reports a show
 * failure and stops. Otherwise it attaches server-side verification data, wires the video's
 * callbacks onto the ad and shows it.
 */
package com.velsavio.madsandroidsdk.mediations.admob

import android.app.Activity

import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.velsavio.madsandroidsdk.parameters.AdShowParameters

// Body of the coroutine that shows a loaded rewarded ad.
internal suspend fun showRewardedAd(
    rewardedVideo: AdMobRewardedVideo,
    parameters: AdShowParameters,
    activity: Activity
) {
    val rewardedAd = rewardedVideo.rewardedAd
    if (rewardedAd == null) {
        rewardedVideo.onAdShowFailed(rewardedVideo.currentLoadedAdInfo, " The ad is not ready to be displayed")
        return
    }

    // Only the first value of the reward token map is sent as custom data. A missing or empty map
    // sends an empty string.
    val customData = parameters.rewardToken?.values?.firstOrNull() ?: ""
    val options = ServerSideVerificationOptions.Builder()
        .setUserId(AdMobMediationManager.getCurrentUserId())
        .setCustomData(customData)
        .build()
    rewardedAd.setServerSideVerificationOptions(options)

    // The callbacks and verification options are set before show() so that they apply to this
    // showing.
    rewardedAd.fullScreenContentCallback = rewardedVideo.timeoutCallback
    rewardedAd.onPaidEventListener = rewardedVideo.loadCallback
    rewardedAd.show(activity, rewardedVideo.showCallback)
}
