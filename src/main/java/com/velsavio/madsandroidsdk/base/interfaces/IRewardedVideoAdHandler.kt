package com.velsavio.madsandroidsdk.base.interfaces

import com.velsavio.madsandroidsdk.base.AdFormat

/**
 * Interface for handling RewardedVideo ads
 */
interface IRewardedVideoAdHandler : IBaseAdHandler {
    /**
     * Fixes the format so rewarded video handlers need not override it.
     */
    override val adFormat: AdFormat get() = AdFormat.RewardedVideo
}
