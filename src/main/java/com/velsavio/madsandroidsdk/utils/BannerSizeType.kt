/*
 * Two sizing modes with no data; getDefaultBannerSizeType always returns STANDARD.
 */
package com.velsavio.madsandroidsdk.utils

/**
 * A banner keeps its format's default size (standard) or takes the width it is given (adaptive).
 */
enum class BannerSizeType {
    STANDARD,
    ADAPTIVE;

    companion object {
        fun getDefaultBannerSizeType(): BannerSizeType = STANDARD
    }
}
