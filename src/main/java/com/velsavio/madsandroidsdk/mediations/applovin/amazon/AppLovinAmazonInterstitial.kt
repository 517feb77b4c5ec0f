/*
 * Builds Amazon interstitial bid requests for AppLovin MAX. createRequest takes a request from
 * AppLovinAmazonManager, which may carry a privacy target, and sets one 320 by 480 video size
 * bound to the ad unit id.
 */
package com.velsavio.madsandroidsdk.mediations.applovin.amazon

import android.content.Context
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdSize
import com.velsavio.madsandroidsdk.base.AdFormat

class AppLovinAmazonInterstitial(
    override val amazonAdUnitId: String
) : AmazonAdUnitBase() {

    override val adFormat: AdFormat
        get() = AdFormat.Interstitial

    override fun createRequest(context: Context): DTBAdRequest {
        val request = AppLovinAmazonManager.createAdRequest(context)

        request.setSizes(
            DTBAdSize.DTBVideo(320, 480, amazonAdUnitId)
        )

        return request
    }

}
