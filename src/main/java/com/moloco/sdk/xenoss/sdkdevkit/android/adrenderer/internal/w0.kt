package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

/** The renderer's model of a progress bar (short name w0): its two fields and its control. */
data class w0(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val control: x0?)
