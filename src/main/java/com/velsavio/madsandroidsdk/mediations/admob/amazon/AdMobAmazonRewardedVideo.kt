/*
 * Supplies the Amazon APS request extras for an AdMob rewarded video from its unit ID and the
 * shared privacy map, and reports the RewardedVideo format.
 */
package com.velsavio.madsandroidsdk.mediations.admob.amazon

import android.os.Bundle

import com.amazon.device.ads.DTBAdUtil
import com.velsavio.madsandroidsdk.base.AdFormat

class AdMobAmazonRewardedVideo(override val amazonAdUnitId: String) : AdMobAmazonAdBase() {
    override fun getNetworkExtras(): Bundle
        {
            return DTBAdUtil.createAdMobInterstitialRequestBundle(
                amazonAdUnitId,
                AdMobAmazonManager.privacyMap
            )
        }

    override val adFormat: AdFormat
        get() = AdFormat.RewardedVideo
}
