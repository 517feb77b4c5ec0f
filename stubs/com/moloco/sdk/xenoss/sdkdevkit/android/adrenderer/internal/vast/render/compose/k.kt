// Stands in for the Moloco SDK's linear ad options (short name k): the video's background colour.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

class k(@JvmField val backgroundColor: Long)
