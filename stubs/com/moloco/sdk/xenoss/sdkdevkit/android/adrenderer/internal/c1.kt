// Stands in for the Moloco SDK's loaded ad resources (short name c1): the ad's id and its tracking URLs.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

open class c1(@JvmField val adId: String, @JvmField val trackingUrls: List<String>)
