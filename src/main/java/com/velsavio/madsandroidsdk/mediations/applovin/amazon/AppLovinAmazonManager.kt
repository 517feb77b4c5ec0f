/*
 * Sets up the Amazon ad SDK for AppLovin MAX mediation and creates its Amazon ad units. initialize
 * registers the app key and sets the MRAID, logging and test options. The get methods wrap a
 * non-empty ad unit id in a new banner, interstitial or rewarded unit, and those units call
 * createAdRequest to build each bid request.
 */
package com.velsavio.madsandroidsdk.mediations.applovin.amazon

import android.content.Context
import com.amazon.aps.ads.model.ApsAdNetwork
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.MRAIDPolicy
import com.velsavio.madsandroidsdk.base.adapters.amazon.AAmazonManager

internal class AppLovinAmazonManager: AAmazonManager() {

    companion object {
        // Builds a MAX request, adding the first privacy target if one is set
        fun createAdRequest(context: Context): DTBAdRequest {
            val adNetworkInfo = DTBAdNetworkInfo(ApsAdNetwork.MAX)

            // Only the first entry of the privacy map is added and any further entries are
            // dropped; an empty map gives a plain request with no target.
            return AAmazonManager.apsRequestPrivacyMap.entries.firstOrNull()?.run {
                DTBAdRequest(context, adNetworkInfo).apply {
                    putCustomTarget(key, value)
                }
            } ?: DTBAdRequest(context, adNetworkInfo)
        }
    }
    
    override fun initialize(context: Context, amazonKey: String, debugLogs: Boolean, testMode: Boolean) {
        AdRegistration.getInstance(amazonKey, context)
        AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
        AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
        AdRegistration.enableLogging(debugLogs)
        AdRegistration.enableTesting(testMode)
    }

    override fun getAmazonBannerAd(amazonAdUnitId: String?): AppLovinAmazonBanner? {
        // A null or empty id returns null, and each call creates a new unit instead of reusing an
        // earlier one.
        return amazonAdUnitId?.takeIf {
            it.isNotEmpty()
        }?.run {
            AppLovinAmazonBanner(this)
        }
    }

    override fun getAmazonInterstitialAd(amazonAdUnitId: String?): AppLovinAmazonInterstitial? {
        return amazonAdUnitId?.takeIf {
            it.isNotEmpty()
        }?.run {
            AppLovinAmazonInterstitial(this)
        }
    }

    override fun getAmazonRewardedVideoAd(amazonAdUnitId: String?): AppLovinAmazonRewardedVideo? {
        return amazonAdUnitId?.takeIf {
            it.isNotEmpty()
        }?.run {
            AppLovinAmazonRewardedVideo(this)
        }
    }
}
