// Stands in for the Moloco SDK's close button (short name t): icon, description, tint, icon size and background.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import unnamed.IconPainter

class t(
    @JvmField val icon: IconPainter?,
    @JvmField val description: String,
    @JvmField val tint: Long,
    @JvmField val iconSize: Float,
    @JvmField val background: Long,
)
