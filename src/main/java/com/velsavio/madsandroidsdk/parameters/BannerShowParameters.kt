/*
 * Show parameters for banners that add a position, an x and y offset and a width to the entry
 * point id and reward token. Only the Builder can create them, and its defaults are the default
 * position, zero offsets and zero width. offset and width expose the private values read-only.
 */
package com.velsavio.madsandroidsdk.parameters

import com.velsavio.madsandroidsdk.utils.BannerPosition

class BannerShowParameters private constructor(
    entryPointId: String,
    rewardToken: Map<String, String>?,
    val bannerPosition: BannerPosition,
    private val offsetX: Float,
    private val offsetY: Float,
    private val bannerWidth: Float
) : AAdShowParameters(entryPointId = entryPointId, rewardToken = rewardToken) {

    /**
     * Builds a new pair on each read, x first and y second: after setBannerOffset(10f, 0f) it
     * reads (10f, 0f).
     */
    val offset: Pair<Float, Float>
        get() = offsetX to offsetY

    val width: Float
        get() = bannerWidth

    companion object {
        /**
         * A banner instance is returned as it is. Any other show parameters are rebuilt keeping
         * only the entry point id and reward token, so position, offset and width fall back to the
         * Builder defaults.
         */
        internal fun getBannerParameterFromAdShowParameter(showParameters: AAdShowParameters): BannerShowParameters {
            return (showParameters as? BannerShowParameters )
                ?: Builder()
                    .setEntryPointId(showParameters.entryPointId)
                    .setRewardToken(showParameters.rewardToken)
                    .build()
        }
    }

    class Builder {
        private var entryPointId = ""
        private var rewardToken: Map<String, String>? = null
        private var bannerPosition = BannerPosition.getDefaultBannerPosition()
        private var offsetX: Float = 0f
        private var offsetY: Float = 0f
        private var bannerWidth: Float = 0f

        fun setEntryPointId(entryPointId: String?): Builder {
            this.entryPointId = entryPointId?.orEmpty() ?: ""
            return this
        }

        fun setRewardToken(rewardToken: Map<String, String>?): Builder {
            this.rewardToken = rewardToken?.toMap()
            return this
        }

        fun setBannerPosition(position: BannerPosition): Builder {
            this.bannerPosition = position
            return this
        }

        fun setBannerOffset(offsetX: Float, offsetY: Float): Builder {
            this.offsetX = offsetX
            this.offsetY = offsetY
            return this
        }

        fun setBannerWidth(width: Float): Builder {
            this.bannerWidth = width
            return this;
        }

        fun build(): BannerShowParameters {
            return BannerShowParameters(
                entryPointId,
                rewardToken,
                bannerPosition,
                offsetX,
                offsetY,
                bannerWidth
            )
        }
    }
}
