// Stands in for the Moloco SDK's VAST icon (short name j): composes a plain node at its place with the icon
// state and its callbacks; an icon with an image counts as displayed.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import unnamed.BoxAlignment
import unnamed.Insets
import unnamed.ModifierRoot
import unnamed.UiComposer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.r

class j(@JvmField val alignment: BoxAlignment?, @JvmField val padding: Insets?) : (Any?, Any?, Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, icon: Any?, onDisplayed: Any?, onClick: Any?, composer: Any?, changed: Any?): Any? {
        (composer as UiComposer).leaf(ModifierRoot.empty.with("vastIcon", alignment, icon, onClick))
        if (icon is r && icon.imageUrl != null) {
            (onDisplayed as Function0<*>).invoke()
        }
        return Unit
    }
}
