/*
 * Supplies the Amazon APS request extras for an AdMob interstitial from its unit ID and the shared
 * APS privacy map, and reports the Interstitial format.
 */
package com.velsavio.madsandroidsdk.mediations.admob.amazon

import android.os.Bundle

import com.amazon.device.ads.DTBAdUtil
import com.velsavio.madsandroidsdk.base.AdFormat

class AdMobAmazonInterstitial(override val amazonAdUnitId: String) : AdMobAmazonAdBase() {
    override fun getNetworkExtras(): Bundle
        {
            return DTBAdUtil.createAdMobInterstitialRequestBundle(
                amazonAdUnitId,
                AdMobAmazonManager.privacyMap
            )
        }

    override val adFormat: AdFormat
        get() = AdFormat.Interstitial
}
