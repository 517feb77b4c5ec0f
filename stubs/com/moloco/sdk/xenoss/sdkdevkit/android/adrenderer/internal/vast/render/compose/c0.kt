// Stands in for the Moloco SDK's control container (short name c0): composes a plain node at its place with its padding and background.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import unnamed.BoxAlignment
import unnamed.Insets
import unnamed.ModifierRoot
import unnamed.UiComposer

class c0(@JvmField val alignment: BoxAlignment?, @JvmField val padding: Insets?, @JvmField val background: Long) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        (composer as UiComposer).leaf(ModifierRoot.empty.with("controlContainer", alignment, padding, background))
        return Unit
    }
}
