// Stands in for the Moloco SDK's image composable (short name p): a composes an image loaded from its URL, with its
// content scale, as a plain node.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import unnamed.UiComposer
import unnamed.UiModifier

object p {
    @JvmStatic
    fun a(url: String, contentScale: Any?, modifier: UiModifier, composer: UiComposer, changed: Int) {
        composer.leaf(modifier.with("asyncImage", url, contentScale))
    }
}
