// Stands in for the Moloco SDK's countdown state of a video (short name o).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

abstract class o
