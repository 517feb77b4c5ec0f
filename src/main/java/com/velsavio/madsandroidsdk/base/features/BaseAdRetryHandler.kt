/*
 * Decides whether a failed load may run again. If it may, it raises the retry counter, sets the
 * retrying flag and calls the ad's loadAd with the same parameters object.
 */
package com.velsavio.madsandroidsdk.base.features

import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAd
import com.velsavio.madsandroidsdk.config.Configs
import com.velsavio.madsandroidsdk.parameters.AAdLoadParameters

internal class BaseAdRetryHandler(
    private val baseAd: ABaseMediationAd
) {
    internal fun canRetryToLoad(loadParameters: AAdLoadParameters): Boolean {
        // Post-bid units need a positive base and stop before the last percentage index, for
        // example three percentages allow retries only from counters 0 and 1. Without a post-bid
        // handler, the per-unit standard limit from Configs applies.
        return baseAd.postBidHandler?.let {
            if (it.postBidBaseRevenueFloor <= 0.0) false
            else loadParameters.retryCounter < it.postBidPercentages.size - 1
        } ?: (loadParameters.retryCounter < Configs.getStandardAdUnitRetryLimit(baseAd.adUnitId))
    }

    @Synchronized
    internal fun loadAdRetry(loadParameters: AAdLoadParameters) {
        if (!canRetryToLoad(loadParameters)) {
            loadParameters.isRetrying = false
            return
        }

        // Retries of post-bid units get high priority, and retries of standard units do not.
        loadParameters.highPriority = baseAd.isPostBidAdUnit
        loadParameters.retryCounter += 1
        loadParameters.isRetrying = true

        baseAd.loadAd(loadParameters)
    }
}
