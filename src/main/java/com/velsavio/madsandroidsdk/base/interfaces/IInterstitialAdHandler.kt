package com.velsavio.madsandroidsdk.base.interfaces

import com.velsavio.madsandroidsdk.base.AdFormat

/**
 * Interface for handling Interstitial ads
 */
interface IInterstitialAdHandler : IBaseAdHandler {
    /**
     * Fixes the format so interstitial handlers need not override it.
     */
    override val adFormat: AdFormat get() = AdFormat.Interstitial
}
