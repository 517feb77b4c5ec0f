package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

/** The display parameters of an ad under the short name that the ad views' composables use. */
typealias q = AdParams
