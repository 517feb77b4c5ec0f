/*
 * Sets up the Amazon APS SDK for AdMob mediation and creates the Amazon banner, interstitial and
 * rewarded adapters for a unit ID. Each factory returns null when the ID is null or empty, so no
 * Amazon adapter exists for that placement. The ad classes build their request extras from the
 * privacy map exposed through the companion.
 */
package com.velsavio.madsandroidsdk.mediations.admob.amazon

import android.content.Context

import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.MRAIDPolicy
import com.velsavio.madsandroidsdk.base.adapters.amazon.AAmazonManager

class AdMobAmazonManager : AAmazonManager() {

    companion object {
        // Exposes the protected APS privacy map to the ad request builders
        internal val privacyMap
            get() = apsRequestPrivacyMap
    }

    /**
     * Registers the app key with the APS SDK first, then applies the global MRAID, logging and
     * test flags.
     */
    override fun initialize(context: Context, amazonKey: String, debugLogs: Boolean, testMode: Boolean) {
        // Initialize the Amazon SDK
        AdRegistration.getInstance(amazonKey, context)

        // Set MRAID supported versions
        AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))

        // Set MRAID policy
        AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)

        // Enable debug logging
        AdRegistration.enableLogging(debugLogs)

        // Enable test mode
        AdRegistration.enableTesting(testMode)
    }

    override fun getAmazonBannerAd(amazonAdUnitId: String?): AdMobAmazonBanner? {
        return if (!amazonAdUnitId.isNullOrEmpty()) {
            AdMobAmazonBanner(amazonAdUnitId)
        } else null
    }

    override fun getAmazonInterstitialAd(amazonAdUnitId: String?): AdMobAmazonInterstitial? {
        return if (!amazonAdUnitId.isNullOrEmpty()) {
            AdMobAmazonInterstitial(amazonAdUnitId)
        } else null
    }

    override fun getAmazonRewardedVideoAd(amazonAdUnitId: String?): AdMobAmazonRewardedVideo? {
        return if (!amazonAdUnitId.isNullOrEmpty()) {
            AdMobAmazonRewardedVideo(amazonAdUnitId)
        } else null
    }
}
