// Stands in for the Moloco SDK's layout renderer that the native ad controls draw through: render composes the given
// content in place (no layout here). The same role as r in this package, kept apart only because their composer
// types differ (UiComposer here; r.b takes ComposerHandle).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import unnamed.ComposableBlock
import unnamed.UiComposer

class LayoutRenderer {
    fun render(content: ComposableBlock, composer: UiComposer, changed: Int) {
        content.invoke(composer, changed)
    }
}
