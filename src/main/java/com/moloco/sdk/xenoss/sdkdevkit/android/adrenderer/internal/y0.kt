package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

/** The renderer's model of a button (short name y0): its fields as the bid gives them, and its control. */
data class y0(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val control: x0?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
)
