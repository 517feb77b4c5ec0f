// Stands in for the Moloco SDK's control colours and sizes (short name a): the disabled tint (a), the tint (b),
// the background (c), as packed Compose colours, and the icon size in dp (d).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils

import unnamed.ColorAlpha
import unnamed.ColorConverter

object a {
    @JvmField val a: Long = ColorConverter.fromArgb(0xFF9E9E9EL)
    @JvmField val b: Long = ColorConverter.fromArgb(0xFFFFFFFFL)
    @JvmField val c: Long = ColorAlpha.withAlpha(ColorConverter.fromArgb(0xFF000000L), 0.5f)
    @JvmField val d: Float = 24f
}
