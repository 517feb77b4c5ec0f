package com.velsavio.madsandroidsdk.base.interfaces

import com.velsavio.madsandroidsdk.base.AdFormat

/**
 * Interface for Banner mediation ads.
 */
interface IMediationAdBanner : IBaseMediationAdBanner {
    /**
     * Fixes the format so banner mediation ads need not override it.
     */
    override val adFormat: AdFormat get() = AdFormat.Banner
}
