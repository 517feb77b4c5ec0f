package com.velsavio.madsandroidsdk.base.interfaces

import com.velsavio.madsandroidsdk.base.AdFormat
import com.velsavio.madsandroidsdk.base.manager.AMediationManager
import com.velsavio.madsandroidsdk.parameters.AAdLoadParameters
import com.velsavio.madsandroidsdk.parameters.AdShowParameters

/**
 * Interface with the base logic needed for all mediation ads.
 */
interface IBaseMediationAd {
    /**
     * Get the ad unit id.
     */
    val adUnitId: String
    /**
     * Get the ad unit type name.
     */
    val adUnitTypeName: String
    /**
     * Retrieve the mediation manager.
     */
    val mediationManager: AMediationManager
    /**
     * Get the format of the ad.
     */
    val adFormat: AdFormat
    /**
     * Get whether the ad is ready.
     */
    val isReady: Boolean
    /**
     * Get whether the ad is loading.
     */
    val isLoading: Boolean
    /**
     * Get whether the ad is showing.
     */
    val isShowing: Boolean
    /**
     * Destroy the ad.
     */
    fun destroyAd()
    /**
     * Load an ad.
     */
    fun loadAd(loadParameters: AAdLoadParameters)
    /**
     * Show an ad.
     */
    fun showAd(showParameters: AdShowParameters)
}
