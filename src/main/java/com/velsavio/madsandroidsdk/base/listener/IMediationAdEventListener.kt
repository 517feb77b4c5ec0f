/*
 * Receives one ad unit's events from ABaseMediationAd. Loads carry only the ad info, while every
 * show-side event carries the show's entry point, an empty string when no show parameters are
 * held. Errors always arrive as non-null strings, empty when the network gave none.
 */
package com.velsavio.madsandroidsdk.base.listener

import com.velsavio.madsandroidsdk.base.ImpressionData
import com.velsavio.madsandroidsdk.base.MediationAdInfo

/**
 * Told of one ad format's events: loads, shows, dismissals, impressions and clicks.
 */
interface IMediationAdEventListener {
    fun onAdLoaded(adInfo: MediationAdInfo)

    fun onAdLoadFailed(adInfo: MediationAdInfo, error: String)

    fun onAdShown(adInfo: MediationAdInfo, entryPointId: String)

    fun onAdDismissed(adInfo: MediationAdInfo, entryPointId: String)

    fun onAdShowFailed(adInfo: MediationAdInfo, error: String, entryPointId: String)

    fun onAdImpressionRegistered(adInfo: MediationAdInfo, impressionData: ImpressionData, entryPointId: String)

    fun onAdClicked(adInfo: MediationAdInfo, entryPointId: String)
}
