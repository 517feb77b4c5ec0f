/*
 * Amazon ad whose format defaults to AdFormat.Banner through an overridable getter.
 */
package com.velsavio.madsandroidsdk.base.adapters.amazon

import com.velsavio.madsandroidsdk.base.AdFormat

interface IAmazonBanner : IAmazonBaseAd {
    override val adFormat: AdFormat
        get() = AdFormat.Banner
}
