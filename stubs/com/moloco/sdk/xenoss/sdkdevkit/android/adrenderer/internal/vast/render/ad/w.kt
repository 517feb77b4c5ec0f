// Stands in for the Moloco SDK's DEC part of a VAST ad (short name w).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

class w(@JvmField val a: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b) : t()
