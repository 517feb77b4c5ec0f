// Stands in for the Moloco SDK's privacy button (short name c): composes a plain node that keeps its modifier and tap callback.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import unnamed.UiComposer
import unnamed.UiModifier

class c(@JvmField val modifier: UiModifier, @JvmField val onClick: (Any?) -> Unit) : (Any?, Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, onRendered: Any?, adState: Any?, composer: Any?, changed: Any?): Any? {
        (composer as UiComposer).leaf(modifier.with("privacyButton", onClick))
        return Unit
    }
}
