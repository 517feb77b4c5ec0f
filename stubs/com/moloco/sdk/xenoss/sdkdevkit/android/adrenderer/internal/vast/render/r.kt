// Stands in for the Moloco SDK's VAST icon state (short name r): the icon's image URL and click-through, when there is
// one; an icon on screen is a rendered view (p) or a native image (q).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

open class r(@JvmField val imageUrl: String?, @JvmField val clickThrough: String?)
