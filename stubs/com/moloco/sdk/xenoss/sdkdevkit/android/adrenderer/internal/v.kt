// Stands in for the Moloco SDK's video render host (short name v): where the video player's view is hosted.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

interface v
