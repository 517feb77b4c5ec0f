// Stands in for the Moloco SDK's video render host (v) under the name that the native ad controls use.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

interface RenderStyle : v
