// Stands in for the Moloco SDK's ad button composables (short name f0): n composes the call-to-action button
// of an overlay as a plain node that keeps its button model, state and tap callback.
package com.moloco.sdk.internal.publisher

import com.moloco.sdk.internal.ortb.model.d0
import unnamed.ModifierRoot
import unnamed.UiComposer

object f0 {
    @JvmStatic
    fun n(button: d0, visible: Any?, progress: Any?, onClick: () -> Any?, composer: UiComposer, changed: Int) {
        composer.leaf(ModifierRoot.empty.with("ctaButton", button.type, visible, progress, onClick))
    }
}
