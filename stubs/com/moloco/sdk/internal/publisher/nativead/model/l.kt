// Stands in for the Moloco SDK's prepared video asset (short name l): the asset and its loaded VAST ad.
package com.moloco.sdk.internal.publisher.nativead.model

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a as LoadedVast

class l(@JvmField val a: d, @JvmField val b: LoadedVast) : m()
