package com.velsavio.madsandroidsdk.utils

/**
 * Top and left insets in pixels that keep a banner clear of the display cutout.
 */
class SafeInsets(var top: Int = 0, var left: Int = 0)
