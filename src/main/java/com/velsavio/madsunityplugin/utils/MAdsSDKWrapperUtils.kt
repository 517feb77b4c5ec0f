/*
 * Translates between integer ids and the SDK's banner and ad-format types with stateless companion
 * functions. Position ids and size-type ids map to enum values, and AdFormat values map back to
 * ids. Unknown ids yield null rather than throwing.
 */
package com.velsavio.madsunityplugin.utils

import com.velsavio.madsandroidsdk.base.AdFormat
import com.velsavio.madsandroidsdk.utils.BannerPosition
import com.velsavio.madsandroidsdk.utils.BannerSizeType

class MAdsSDKWrapperUtils {
    companion object {
        /**
         * Ids 0 to 2 are the top row from start to end, 3 is center, and 4 to 6 are the bottom
         * row; e.g. 5 gives BOTTOM_CENTER_HORIZONTAL, while 7 or -1 gives null.
         */
        internal fun getBannerPositionfromId(bannerPositionId: Int): BannerPosition? {
            return when (bannerPositionId) {
                0 -> BannerPosition.TOP_START
                1 -> BannerPosition.TOP_CENTER_HORIZONTAL
                2 -> BannerPosition.TOP_END
                3 -> BannerPosition.CENTER
                4 -> BannerPosition.BOTTOM_START
                5 -> BannerPosition.BOTTOM_CENTER_HORIZONTAL
                6 -> BannerPosition.BOTTOM_END
                else -> null
            }
        }

        /**
         * The when has no else branch, so a new AdFormat value fails compilation until it gets an
         * id; ids are not contiguous, and 3 is never returned.
         */
        internal fun getAdFormatIdFromAdFormat(adFormat: AdFormat): Int {
            return when (adFormat) {
                AdFormat.Banner -> 1
                AdFormat.Interstitial -> 2
                AdFormat.RewardedVideo -> 4
                AdFormat.MREC -> 5
            }
        }

        /**
         * Only 0 and 1 are recognised; the caller must handle null for anything else.
         */
        internal fun getBannerSizeType(sizeType: Int): BannerSizeType? {
            when (sizeType) {
                0 -> return BannerSizeType.STANDARD
                1 -> return BannerSizeType.ADAPTIVE
                else -> return null
            }
        }
    }
}
