// Stands in for the Moloco SDK's native image of a VAST resource (short name q): URL, width and height; as a VAST icon
// (an r), an image at that URL.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

class q(@JvmField val a: String, @JvmField val b: Int, @JvmField val c: Int) : r(a, null)
