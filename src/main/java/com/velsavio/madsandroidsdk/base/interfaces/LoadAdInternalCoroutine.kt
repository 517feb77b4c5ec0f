package com.velsavio.madsandroidsdk.base.interfaces

import android.content.Context
import com.velsavio.madsandroidsdk.config.Configs
import com.velsavio.madsandroidsdk.parameters.AAdLoadParameters

/**
 * Function to load an ad internally.
 * It waits for the load retry delay, starts the ad load timeout and then loads the ad through the mediation.
 */
suspend fun ABaseMediationAd.loadAdInternalCoroutine(context: Context, parameters: AAdLoadParameters) {
    // The retry delay runs before the timer is armed, so waiting does not count against the load
    // timeout.
    delayLoadRetry(parameters)

    // The timeout is looked up per ad unit.
    setAdLoadTimer(Configs.getLoadAdTimeout(this.adUnitId))

    mediationLoadAd(context, parameters)
}
