/*
 * Gives each standard banner format its dp width and height from the BannerUtils constants.
 */
package com.velsavio.madsandroidsdk.utils

import android.util.Size
import com.velsavio.madsandroidsdk.utils.BannerUtils.Companion.dpToPx

/**
 * The default banner sizes in dp, and in pixels for this display.
 */
enum class BannerDefaults(val width: Int, val height: Int) {
    BANNER(BannerUtils.BANNER_WIDTH, BannerUtils.BANNER_HEIGHT),
    LEADERBOARD(BannerUtils.LEADERBOARD_WIDTH, BannerUtils.LEADERBOARD_HEIGHT),
    MREC(BannerUtils.MREC_BANNER_WIDTH, BannerUtils.MREC_BANNER_HEIGHT);

    /**
     * Recomputed through dpToPx on every read; nothing is cached, and a new Size is made each
     * time.
     */
    val sizeInPixels: Size
        get() = Size(dpToPx(width), dpToPx(height))
}
