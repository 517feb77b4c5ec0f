/*
 * Sets the raised price floor on a post-bid ad unit for each load attempt. On the first attempt
 * (retryCounter 0) it records the best available standard ad revenue for the format as the base
 * floor. Every attempt then picks a configured percentage by retry index and sets base plus that
 * share of base as the ad's floor. The percentage list is read from Configs once, on first use,
 * and the base stays fixed across retries until the next first attempt.
 */
package com.velsavio.madsandroidsdk.base.features

import com.velsavio.madsandroidsdk.base.AdFormat
import com.velsavio.madsandroidsdk.base.adHandler.InterstitialsAdHandler
import com.velsavio.madsandroidsdk.base.adHandler.RewardedVideosAdHandler
import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAd
import com.velsavio.madsandroidsdk.config.Configs
import com.velsavio.madsandroidsdk.parameters.AAdLoadParameters
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel

internal class BaseAdPostBidHandler(
    private val baseAd: ABaseMediationAd
) {
    /**
     * Zero means no usable base; isPostBidValidFloor and the retry handler treat a value of zero
     * or less as having no post-bid floor.
     */
    internal var postBidBaseRevenueFloor = 0.0
        private set
    internal var currentPostBidPercentage: Double? = null
        private set
    private val postBidPercentagesLazy = lazy {
        Configs.getPriceFloorPercentages(baseAd.adUnitId)
    }
    val adUnitTypeName = "Post-Bid"

    internal val postBidPercentages: List<Double>
        get() {
            return postBidPercentagesLazy.value
        }

    internal val isPostBidValidFloor: Boolean
        get() = postBidBaseRevenueFloor > 0.0

    @Synchronized
    private fun applyPostBidPercentage(retryCounter: Int) {
        val percentages = this.postBidPercentages
        // The index wraps around the list, for example with percentages [20, 10, 5] retry 4 uses
        // index 1, which is 10.
        val percentage = percentages[retryCounter % percentages.size]
        val postBidBaseRevenueFloor = this.postBidBaseRevenueFloor
        // Example: base 2.0 and percentage 10 give 2.0 + 0.1 × 2.0 = 2.2; a base of 0.0 always
        // gives 0.0.
        val price = postBidBaseRevenueFloor + ((percentage / 100.0) * postBidBaseRevenueFloor)
        currentPostBidPercentage = percentage
        MediationUtils.log(
            logLevel = LogLevel.DEBUG,
            message = "${baseAd.adFormat} - Loading - Post-Bid - AdUnitId: ${baseAd.adUnitId} - Attempt: ${retryCounter + 1} - Base Revenue " +
                    "Floor: $postBidBaseRevenueFloor - Percentage: $percentage - New Post-Bid Floor: $price"
        )
        baseAd.setPostBidFloor(price)
    }

    internal fun setPostBidBaseRevenueFloor(loadParameters: AAdLoadParameters) {
        // Only the first attempt captures the base, so every retry scales from the same value.
        if (loadParameters.retryCounter == 0) {
            val baseRevenueFloor = when (baseAd.adFormat) {
                AdFormat.Interstitial -> InterstitialsAdHandler.bestAvailableStandardAdRevenue
                AdFormat.RewardedVideo -> RewardedVideosAdHandler.bestAvailableStandardAdRevenue
                // Banner and MREC get no base, which leaves the floor invalid.
                AdFormat.Banner, AdFormat.MREC -> 0.0
            }

            updateBaseRevenueFloor(baseRevenueFloor)
        }

        // Runs on every attempt, including the first, after any base update.
        applyPostBidPercentage(loadParameters.retryCounter)
    }

    @Synchronized
    private fun updateBaseRevenueFloor(price: Double) {
        MediationUtils.log(
            logLevel = LogLevel.DEBUG,
            message = "${baseAd.adFormat} - Setting Post-Bid Revenue Base Floor - AdUnitId: ${baseAd.adUnitId} - From Revenue " +
                    "Floor: ${postBidBaseRevenueFloor} - To Revenue Floor: $price"
        )
        postBidBaseRevenueFloor = price
    }
}
