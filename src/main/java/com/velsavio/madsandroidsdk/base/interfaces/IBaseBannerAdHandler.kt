package com.velsavio.madsandroidsdk.base.interfaces

import android.util.Size
import com.velsavio.madsandroidsdk.parameters.BannerLoadParameters
import com.velsavio.madsandroidsdk.parameters.BannerShowParameters

/**
 * Interface with the logic needed for banner ad handling.
 */
interface IBaseBannerAdHandler : IBaseAdHandler {
    /**
     * Get or set whether the ad is visible.
     */
    val isVisible: Boolean
    fun setVisible(visible: Boolean)
    /**
     * Get whether the ad is active.
     */
    val isActive: Boolean
    /**
     * Get the size of the banner ad being shown.
     */
    val bannerViewSize: Size
    /**
     * Load a banner ad.
     * @param loadParameters The parameters to load the ad with.
     */
    fun loadAd(loadParameters: BannerLoadParameters)
    /**
     * Show a banner ad.
     * @param showParameters The parameters to show the ad with.
     */
    fun showAd(showParameters: BannerShowParameters)
}
