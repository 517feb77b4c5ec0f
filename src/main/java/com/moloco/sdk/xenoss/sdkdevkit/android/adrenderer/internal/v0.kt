package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

/**
 * The renderer's model of a control overlay (short name v0), made from the bid's f0: the icon's
 * URL, the overlay's fields, the icon's size and the button, progress and style parts.
 */
data class v0(
    @JvmField val iconUrl: String?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val a: Any?,
    @JvmField val d: Any?,
    @JvmField val iconSize: Any?,
    @JvmField val button: y0?,
    @JvmField val progress: w0?,
    @JvmField val style: a1?,
)
