/*
 * Fixes the format of any rewarded video mediation ad.
 */
package com.velsavio.madsandroidsdk.base.interfaces

import com.velsavio.madsandroidsdk.base.AdFormat

/**
 * Interface for RewardedVideo mediation ads.
 */
interface IMediationAdRewardedVideo : IBaseMediationAd {
    /**
     * Implementers inherit this default getter unless they override it.
     */
    override val adFormat: AdFormat get() = AdFormat.RewardedVideo
}
