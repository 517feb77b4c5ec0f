// Stands in for the Moloco SDK's native ad video renderer: the VAST player that the native ad controls draw.
package com.moloco.sdk.internal.publisher.nativead.ui

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastPlayer

class NativeVideoRenderer(@JvmField val vastPlayer: VastPlayer)
