package com.velsavio.madsandroidsdk.base.interfaces

import com.velsavio.madsandroidsdk.base.AdFormat

/**
 * Interface for handling MREC ads
 */
interface IMRECAdHandler : IBaseBannerAdHandler {
    /**
     * Shares the banner handler contract but reports the MREC format.
     */
    override val adFormat: AdFormat get() = AdFormat.MREC
}
