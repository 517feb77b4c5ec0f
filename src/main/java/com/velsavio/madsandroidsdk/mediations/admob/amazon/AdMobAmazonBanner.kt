/*
 * Builds the Amazon APS request extras for an AdMob banner from the unit ID, the width and height
 * recorded by the last setAdMobRequest call, and the shared APS privacy map.
 */
package com.velsavio.madsandroidsdk.mediations.admob.amazon

import android.os.Bundle

import com.amazon.device.ads.DTBAdUtil
import com.velsavio.madsandroidsdk.base.AdFormat
import com.velsavio.madsandroidsdk.base.adapters.amazon.IAdMobAmazonBanner

class AdMobAmazonBanner(override val amazonAdUnitId: String) : AdMobAmazonAdBase(), IAdMobAmazonBanner {

    override fun getNetworkExtras(): Bundle
        {
            return DTBAdUtil.createAdMobBannerRequestBundle(
                amazonAdUnitId,
                width,
                height,
                AdMobAmazonManager.privacyMap
            )
        }

    /**
     * The interface default is picked explicitly, as Kotlin requires, because the base class also
     * declares adFormat.
     */
    override val adFormat: AdFormat
        get() = super<IAdMobAmazonBanner>.adFormat

    /**
     * The size is stored before delegating, because getNetworkExtras reads it. Until the first
     * call, both width and height stay 0.
     */
    override fun setAdMobRequest(request: Any, width: Int, height: Int): Any {
        this.width = width
        this.height = height
        return super.setAdMobRequest(request)
    }

    var width = 0
    var height = 0
}
