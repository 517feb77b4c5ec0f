package com.velsavio.madsandroidsdk.base.interfaces

import com.velsavio.madsandroidsdk.base.AdFormat
import com.velsavio.madsandroidsdk.parameters.AAdLoadParameters
import com.velsavio.madsandroidsdk.parameters.AdLoadParameters
import com.velsavio.madsandroidsdk.parameters.AdShowParameters

/**
 * Interface for handling ads
 */
interface IBaseAdHandler{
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
     * Get the ad format for this ad handler.
     */
    val adFormat: AdFormat
    /**
     * Get the current best ad value/price.
     */
    val bestAdValue: Double
    /**
     * Release any needed resources or sdks.
     */
    fun release()
    /**
     * Load an ad.
     * @param loadParameters The parameters to load the ad with.
     */
    fun loadAd(loadParameters: AAdLoadParameters = AdLoadParameters())
    /**
     * Show an ad.
     * @param showParameters The parameters to show the ad with.
     */
    fun showAd(showParameters: AdShowParameters)
    /**
     * Destroy an ad.
     */
    fun destroyAd()
}
