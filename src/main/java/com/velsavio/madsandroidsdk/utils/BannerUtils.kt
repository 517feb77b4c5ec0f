/*
 * Helpers for sizing and placing banners: they pick a default format by device type, convert
 * between dp and pixels using the system display density, and fit a banner view inside its
 * FrameLayout. setBannerViewScale shrinks a banner uniformly when the requested width is narrower
 * than its default pixel size. It pivots at the edge its gravity anchors to, and it reads that
 * gravity from the layout params, so setViewPosition should run first. setBannerSafeInsets then
 * sets the top and left margins, pushing top-anchored banners below a display cutout. Cutout
 * insets and the tablet flag are filled once and kept in the companion.
 */
package com.velsavio.madsandroidsdk.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.util.Size
import android.view.View
import android.widget.FrameLayout
import com.velsavio.madsandroidsdk.BoolResources
import com.velsavio.madsandroidsdk.base.AdFormat
import kotlin.math.roundToInt

sealed class BannerUtils {

    companion object {

        const val MREC_BANNER_WIDTH: Int = 300
        const val MREC_BANNER_HEIGHT: Int = 250
        const val BANNER_WIDTH: Int = 320
        const val BANNER_HEIGHT: Int = 50

        const val LEADERBOARD_WIDTH: Int = 728
        const val LEADERBOARD_HEIGHT: Int = 90

        /**
         * Lazily filled by getSafeInsets and isTablet and never cleared, so each keeps its first
         * stored value.
         */
        private var safeInsets: SafeInsets? = null
        private var cachedIsTablet: Boolean? = null

        private fun getSystemDisplayMetrics(): DisplayMetrics {
            return Resources.getSystem().displayMetrics
        }

        /**
         * Taken from the system Resources rather than an app Context and fetched only once; all
         * dp/px conversions and the display width read this one object.
         */
        private val displayMetrics: DisplayMetrics by lazy {
            getSystemDisplayMetrics()
        }

        /**
         * MREC is returned on any device; every other format gets LEADERBOARD on tablets and
         * BANNER otherwise, so the result follows isTablet's cached value.
         */
        fun getBannerDefaultSize(context: Context, adFormat: AdFormat): BannerDefaults =
            if (adFormat == AdFormat.MREC) {
                BannerDefaults.MREC
            } else {
                if (isTablet(context)) {
                    BannerDefaults.LEADERBOARD
                } else {
                    BannerDefaults.BANNER
                }
            }

        /**
         * Multiplies by density and rounds to the nearest pixel, e.g. 50 dp at density 2.75 is
         * 137.5, which rounds to 138.
         */
        fun dpToPx(value: Int): Int =
            (value * displayMetrics.density).roundToInt()

        fun dpToPx(value: Float): Int =
            (value * displayMetrics.density).roundToInt()

        /**
         * Rounds to whole dp, so a round trip can drift: 139 px at density 2.75 is 50.55 dp,
         * rounded to 51, which converts back to 140 px.
         */
        fun pxToDp(value: Int): Int =
            (value / displayMetrics.density).roundToInt()

        fun pxToDp(value: Float): Int =
            (value / displayMetrics.density).roundToInt()

        fun getDisplayWidthInPixels(): Int = displayMetrics.widthPixels

        // Computed once and cached; later calls return the first result
        internal fun getSafeInsets(activity: Activity): SafeInsets {
            safeInsets?.let {
                return it
            }
            // Stored before the cutout is read, so a first call made below API P, or while the
            // decor view has no root window insets, fixes insets without cutout values for every
            // later call.
            return SafeInsets()
                .also { safeInsets ->
                    this.safeInsets = safeInsets
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // Only the top and left safe insets are copied; the bottom and right
                        // cutout insets are not kept.
                        activity.window?.decorView?.rootWindowInsets?.displayCutout?.let { displayCutout ->
                            safeInsets.top = displayCutout.safeInsetTop
                            safeInsets.left = displayCutout.safeInsetLeft
                        }
                    }
                }
        }

        /**
         * Caches only when a Context is found, from the argument or else MediationUtils.context;
         * with neither it returns false without caching, so a later call can still detect a
         * tablet. Once cached, the argument is ignored.
         */
        fun isTablet(context: Context? = null): Boolean {
            cachedIsTablet?.let {
                return it
            }
            (context ?: MediationUtils.context)?.let {
                return it.resources.getBoolean(BoolResources.isTablet)
                    .also { isTablet ->
                        cachedIsTablet = isTablet
                    }
            }
            return false
        }

        /**
         * The view's params must be FrameLayout.LayoutParams; any other type makes the cast throw.
         */
        internal fun setViewPosition(internalView: View, position: BannerPosition) {
            (internalView.layoutParams as FrameLayout.LayoutParams).gravity =
                position.gravity
        }

        internal fun setBannerViewScale(
            bannerView: View,
            defaultSizeInPixels: Size,
            width: Float
        ): Size {
            // Requested dp width becomes pixels, then zero, negative or wider-than-default values
            // fall back to the default width, so a banner is never enlarged.
            val widthInPixels: Int = dpToPx(width).let {
                if (it > defaultSizeInPixels.width || it <= 0) {
                    defaultSizeInPixels.width
                } else {
                    it
                }
            }
            // Height keeps the default aspect ratio, e.g. a default of 640x100 px with a 240 dp
            // width at density 2 gives 480 px, so height is 100 × 0.75 = 75.
            val height =
                defaultSizeInPixels.height.let {
                    if (widthInPixels < defaultSizeInPixels.width) {
                        it * (widthInPixels / defaultSizeInPixels.width.toFloat())
                    } else {
                        it.toFloat()
                    }.roundToInt()
                }
            val scaledSize = Size(widthInPixels, height)
            // At full width any earlier scaling is undone, the pivot returns to the view centre
            // and the default size is returned.
            if (scaledSize.width >= defaultSizeInPixels.width) {
                bannerView.scaleX = 1f
                bannerView.scaleY = 1f
                bannerView.pivotX = bannerView.width / 2.0f
                bannerView.pivotY = bannerView.height / 2.0f
                return defaultSizeInPixels
            }
            // Same factor on both axes, 0.75 in the example above; only scale and pivot change,
            // not the layout size.
            val scale = scaledSize.width / defaultSizeInPixels.width.toFloat()
            bannerView.scaleX = scale
            bannerView.scaleY = scale

            (bannerView.layoutParams as FrameLayout.LayoutParams).gravity.let { gravity ->
                when {
                    // The pivot sits on the edge or corner matching the gravity so the shrunken
                    // banner stays flush there; pivots use the default pixel size, and a gravity
                    // matching no BannerPosition leaves the pivot unchanged.
                    gravity == BannerPosition.TOP_START.gravity -> {
                        bannerView.pivotX = 0f
                        bannerView.pivotY = 0f
                    }

                    gravity == BannerPosition.TOP_CENTER_HORIZONTAL.gravity -> {
                        bannerView.pivotX = (defaultSizeInPixels.width / 2.0f)
                        bannerView.pivotY = 0f
                    }

                    gravity == BannerPosition.TOP_END.gravity -> {
                        bannerView.pivotX = defaultSizeInPixels.width.toFloat()
                        bannerView.pivotY = 0f
                    }

                    gravity == BannerPosition.CENTER.gravity -> {
                        bannerView.pivotX = (defaultSizeInPixels.width / 2.0f)
                        bannerView.pivotY = (defaultSizeInPixels.height / 2.0f)
                    }

                    gravity == BannerPosition.BOTTOM_START.gravity -> {
                        bannerView.pivotX = 0f
                        bannerView.pivotY = defaultSizeInPixels.height.toFloat()
                    }

                    gravity == BannerPosition.BOTTOM_CENTER_HORIZONTAL.gravity -> {
                        bannerView.pivotX = (defaultSizeInPixels.width / 2.0f)
                        bannerView.pivotY = defaultSizeInPixels.height.toFloat()
                    }

                    gravity == BannerPosition.BOTTOM_END.gravity -> {
                        bannerView.pivotX = defaultSizeInPixels.width.toFloat()
                        bannerView.pivotY = defaultSizeInPixels.height.toFloat()
                    }
                }
            }

            return scaledSize
        }

        internal fun setBannerSafeInsets(
            activity: Activity,
            bannerView: View,
            position: BannerPosition,
            topOffset: Int,
            leftOffset: Int
        ): SafeInsets {
            // Cutout insets come from the cached getSafeInsets result.
            val safeInsets = getSafeInsets(activity)
            val finalSafeInsets = SafeInsets()
            when (position) {
                BannerPosition.TOP_START,
                BannerPosition.TOP_CENTER_HORIZONTAL,
                BannerPosition.TOP_END -> {
                    // Top-anchored banners take the larger of the caller's offset and the cutout
                    // top inset, e.g. offset 0 with an 80 px cutout gives 80, offset 100 gives
                    // 100; the cutout left inset is not applied.
                    finalSafeInsets.top =
                        if (topOffset > safeInsets.top) topOffset else safeInsets.top
                    finalSafeInsets.left = leftOffset
                }

                else -> {
                    // Other positions use the offsets exactly as given.
                    finalSafeInsets.top = topOffset
                    finalSafeInsets.left = leftOffset
                }
            }
            (bannerView.layoutParams as FrameLayout.LayoutParams).apply {
                // The returned values are also written as margins, which again requires
                // FrameLayout.LayoutParams.
                topMargin = finalSafeInsets.top
                leftMargin = finalSafeInsets.left
            }

            return finalSafeInsets
        }
    }
}
