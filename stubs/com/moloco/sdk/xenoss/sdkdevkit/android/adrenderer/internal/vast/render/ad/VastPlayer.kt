// Stands in for the Moloco SDK's VAST ad (u) under the name that the native ad controls use; the VAST ad n is one.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

interface VastPlayer : u
