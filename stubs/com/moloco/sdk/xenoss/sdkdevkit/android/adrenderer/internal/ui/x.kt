// Stands in for the Moloco SDK's end card content composable (short name x): a composes the content with its provider
// and value as a plain node.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import unnamed.UiComposer
import unnamed.UiModifier

object x {
    @JvmStatic
    fun a(modifier: UiModifier, content: Any?, provider: Function0<*>, value: Any?, composer: UiComposer, changed: Int) {
        composer.leaf(modifier.with("decContent", content, provider, value))
    }
}
