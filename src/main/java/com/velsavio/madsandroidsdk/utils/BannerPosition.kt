/*
 * Maps seven screen placements to Gravity flags combined with bitwise or, with bottom center as
 * the default.
 */
package com.velsavio.madsandroidsdk.utils

import android.view.Gravity

/**
 * Where a banner sits on the screen, as the gravity of its wrapper view.
 */
enum class BannerPosition(val gravity: Int) {
    /**
     * START and END follow layout direction, so in a right-to-left layout TOP_START sits at the
     * top right.
     */
    TOP_START(Gravity.TOP or Gravity.START),
    TOP_CENTER_HORIZONTAL(Gravity.TOP or Gravity.CENTER_HORIZONTAL),
    TOP_END(Gravity.TOP or Gravity.END),
    CENTER(Gravity.CENTER),
    BOTTOM_START(Gravity.BOTTOM or Gravity.START),
    BOTTOM_CENTER_HORIZONTAL(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL),
    BOTTOM_END(Gravity.BOTTOM or Gravity.END);

    companion object {
        fun getDefaultBannerPosition(): BannerPosition = BOTTOM_CENTER_HORIZONTAL
    }
}
