package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

/** The renderer's model of a style (short name a1): its field, background and foreground colours and two sizes. */
data class a1(
    @JvmField val a: Any?,
    @JvmField val backgroundColor: String,
    @JvmField val foregroundColor: String,
    @JvmField val firstSize: Int,
    @JvmField val secondSize: Int,
)
