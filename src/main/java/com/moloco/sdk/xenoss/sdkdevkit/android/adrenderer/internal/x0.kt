package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

/** The renderer's model of a control (short name x0): its field and its items' values, never null. */
data class x0(@JvmField val a: Any?, @JvmField val values: List<Any?>)
