// Stands in for the Moloco SDK's linear ad options (short name k), which the VAST ad composable takes and hands on
// (nothing here reads them); the native ad controls give theirs as ControlActions.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

open class k
