// Stands in for the Moloco SDK's linear ad options as the native ad controls give them: the actions of their three
// action slots, which it takes and nothing reads.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

class ControlActions(vararg actions: () -> Any?) : k()
