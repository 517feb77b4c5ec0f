package com.velsavio.madsandroidsdk.base.interfaces

import com.velsavio.madsandroidsdk.parameters.AAdLoadParameters

/**
 * Function to load an ad.
 */
suspend fun ABaseMediationAd.loadAdCoroutine(parameters: AAdLoadParameters) = loadAdInternal(parameters)
