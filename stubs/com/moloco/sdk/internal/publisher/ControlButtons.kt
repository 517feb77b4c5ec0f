// Stands in for the Moloco SDK's icon button composable of the native ad controls: composes a plain node that
// keeps its icon, tap callback, description and icon colour.
package com.moloco.sdk.internal.publisher

import unnamed.ModifierRoot
import unnamed.Painter
import unnamed.UiComposer
import unnamed.UiModifier

object ControlButtons {
    @JvmStatic
    fun iconButton(
        painter: Painter,
        onClick: () -> Any?,
        modifier: UiModifier?,
        enabled: Boolean,
        description: String?,
        iconColor: Long,
        backgroundColor: Long,
        pressedColor: Long,
        shape: Any?,
        size: Long,
        composer: UiComposer,
        changed: Int,
        defaults: Int,
    ) {
        composer.leaf((modifier ?: ModifierRoot.empty).with("iconButton", painter, onClick, description, iconColor))
    }
}
