package com.velsavio.madsandroidsdk.base.interfaces

import com.velsavio.madsandroidsdk.base.AdFormat

/**
 * Interface for handling Banner ads
 */
interface IBannerAdHandler : IBaseBannerAdHandler{
    /**
     * Fixes the format so banner handlers need not override it.
     */
    override val adFormat: AdFormat get() = AdFormat.Banner
}
