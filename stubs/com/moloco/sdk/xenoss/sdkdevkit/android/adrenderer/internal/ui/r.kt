// Stands in for the Moloco SDK's overlay close control (short name r): composes a plain node that keeps its
// tap callback, whether it can be tapped, its colours and size.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import unnamed.ModifierRoot
import unnamed.UiComposer

class r(
    @JvmField val onClick: () -> Any?,
    @JvmField val canClick: Boolean,
    @JvmField val iconColor: Long,
    @JvmField val size: Long,
    @JvmField val background: Long,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, state: Any?, composer: Any?, changed: Any?): Any? {
        (composer as UiComposer).leaf(ModifierRoot.empty.with("overlayControl", state, canClick, onClick))
        return Unit
    }
}
