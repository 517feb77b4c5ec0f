/*
 * Fixes the format of any interstitial mediation ad.
 */
package com.velsavio.madsandroidsdk.base.interfaces

import com.velsavio.madsandroidsdk.base.AdFormat

/**
 * Interface for Interstitial mediation ads.
 */
interface IMediationAdInterstitial : IBaseMediationAd {
    /**
     * Default getter with no backing field, so implementers get it for free.
     */
    override val adFormat: AdFormat get() = AdFormat.Interstitial
}
