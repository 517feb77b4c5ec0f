// Stands in for the Moloco SDK's VAST icon state (short name r): the icon's image URL and click-through, when there is one.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

class r(@JvmField val imageUrl: String?, @JvmField val clickThrough: String?)
