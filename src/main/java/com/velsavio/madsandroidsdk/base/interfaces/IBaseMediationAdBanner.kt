package com.velsavio.madsandroidsdk.base.interfaces

import android.util.Size
import com.velsavio.madsandroidsdk.parameters.BannerLoadParameters
import com.velsavio.madsandroidsdk.parameters.BannerShowParameters

/**
 * Interface specific to banner-like mediation ads.
 */
interface IBaseMediationAdBanner : IBaseMediationAd {
    /**
     * Get the size of the banner ad being shown.
     */
    val bannerSize: Size
    /**
     * Get whether the ad is active.
     */
    val isActive: Boolean
    /**
     * Get or set whether the ad is visible.
     */
    val isVisible: Boolean
    fun setVisible(value: Boolean)
    /**
     * Load an ad.
     * @param loadParameters The parameters to load the ad with.
     */
    fun loadAd(loadParameters: BannerLoadParameters)
    /**
     * Show an ad.
     * @param showParameters The parameters to show the ad with.
     */
    fun showAd(showParameters: BannerShowParameters)
}
