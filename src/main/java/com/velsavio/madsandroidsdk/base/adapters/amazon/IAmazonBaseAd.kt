/*
 * Common contract for Amazon ads that exposes the Amazon ad unit id and ad format.
 */
package com.velsavio.madsandroidsdk.base.adapters.amazon

import com.velsavio.madsandroidsdk.base.AdFormat

interface IAmazonBaseAd {
    val amazonAdUnitId: String
    val adFormat: AdFormat
}
