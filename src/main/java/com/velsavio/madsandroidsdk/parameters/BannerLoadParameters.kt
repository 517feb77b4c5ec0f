/*
 * Load parameters for banners that add a size type and an adaptive width. They default to the
 * default size type and 0, and the Builder sets the same two values.
 */
package com.velsavio.madsandroidsdk.parameters

import com.velsavio.madsandroidsdk.utils.BannerSizeType

class BannerLoadParameters(
    val bannerSizeType: BannerSizeType = BannerSizeType.getDefaultBannerSizeType(),
    val bannerAdaptiveWidth: Float = 0f
) : AAdLoadParameters() {
    companion object {
        /**
         * If the argument is already a banner instance it is returned as it is. Otherwise a
         * default banner instance is made and the priority and retry state are copied into it, so
         * a generic load request keeps its retry bookkeeping.
         */
        internal fun getBannerParameterFromAdLoadParameter(loadParameters: AAdLoadParameters) : BannerLoadParameters {
            return (loadParameters as? BannerLoadParameters)
                ?:  BannerLoadParameters().apply {
                    highPriority = loadParameters.highPriority
                    retryCounter = loadParameters.retryCounter
                    isRetrying = loadParameters.isRetrying
                }
        }
    }

    class Builder {
        private var bannerSizeType: BannerSizeType = BannerSizeType.getDefaultBannerSizeType()
        private var bannerAdaptiveWidth: Float = 0f
        fun setBannerSizeType(bannerSizeType: BannerSizeType): Builder {

            this.bannerSizeType = bannerSizeType

            return this
        }
        fun setBannerAdaptiveWidth( width: Float) : Builder {
            bannerAdaptiveWidth = width
            return this;
        }
        fun build(): BannerLoadParameters {
            return BannerLoadParameters(bannerSizeType, bannerAdaptiveWidth)
        }
    }
}
