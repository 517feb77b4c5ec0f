// Stands in for the Moloco SDK's linear ad options as the native ad controls give them: the actions of their three
// action slots, kept in order.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

class ControlActions(vararg actions: () -> Any?) : k() {
    @JvmField val actions: List<() -> Any?> = actions.toList()
}
