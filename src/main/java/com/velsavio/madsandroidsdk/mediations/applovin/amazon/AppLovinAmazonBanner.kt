/*
 * Builds Amazon banner bid requests for AppLovin MAX mediation at a size the caller picks. loadAd
 * stores the width and height and then hands the listener to the shared AmazonAdUnitBase load
 * path. createRequest turns the stored size and the ad unit id into a DTBAdSize on a request from
 * AppLovinAmazonManager.
 */
package com.velsavio.madsandroidsdk.mediations.applovin.amazon

import android.content.Context
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdSize
import com.velsavio.madsandroidsdk.base.AdFormat
import com.velsavio.madsandroidsdk.base.adapters.amazon.IAmazonBanner
import com.velsavio.madsandroidsdk.base.adapters.amazon.IAppLovinAmazonBanner

class AppLovinAmazonBanner(
    override val amazonAdUnitId: String
) : AmazonAdUnitBase(), IAppLovinAmazonBanner {

    /**
     * The banner implements two interfaces that both supply adFormat, so the IAmazonBanner default
     * (through IAppLovinAmazonBanner) is named explicitly to resolve the clash.
     */
    override val adFormat: AdFormat
        get() = super<IAppLovinAmazonBanner>.adFormat

    override fun loadAd(context: Context, width: Int, height: Int, listener: (Boolean, Any?) -> Unit) {
        adWidth = width
        adHeight = height
        super.loadAd(context, listener)
    }

    override fun createRequest(context: Context): DTBAdRequest {
        val size = DTBAdSize(
            adWidth,
            adHeight,
            amazonAdUnitId
        )

        val request = AppLovinAmazonManager.createAdRequest(context)

        request.setSizes(
            size
        )
        
        return request
    }

    /**
     * Both stay 0 until loadAd runs, so a request built before that would ask for a 0 by 0 size.
     */
    private var adWidth = 0
    private var adHeight = 0
}
