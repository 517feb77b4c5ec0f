// Stands in for the Moloco SDK's VAST ad part on screen (short name t): linear, companion or DEC.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

abstract class t
