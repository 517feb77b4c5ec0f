package com.velsavio.madsandroidsdk.base.interfaces

import com.velsavio.madsandroidsdk.base.AdFormat

/**
 * Interface for MREC mediation ads.
 */
interface IMediationAdMREC : IBaseMediationAdBanner {
    /**
     * Shares the banner mediation contract but reports the MREC format.
     */
    override val adFormat: AdFormat get() = AdFormat.MREC
}
