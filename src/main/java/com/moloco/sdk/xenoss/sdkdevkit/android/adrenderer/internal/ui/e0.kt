/*
 * Restart lambda for the ad button: when its group must recompose, it calls the shared adButton
 * composable again with exactly the arguments captured from the last composition.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import com.facebook.appevents.AppEventsUtils
import unnamed.GroupComposer
import unnamed.ShapeRef
import unnamed.TextStyleRef

/** Composes an ad button again with its arguments, as a restart of its group. */
class e0(
    @JvmField val text: String?,
    @JvmField val textStyle: TextStyleRef?,
    @JvmField val iconUrl: String?,
    @JvmField val contentSize: Long,
    @JvmField val shape: ShapeRef,
    @JvmField val backgroundColor: Long,
    @JvmField val minimumSize: Long,
    @JvmField val contentColor: Long,
    @JvmField val iconVisible: Boolean,
    @JvmField val textVisible: Boolean,
    @JvmField val iconColor: Long,
    @JvmField val onClick: Function0<*>,
    @JvmField val changedFlags: Int,
) : (Any?, Any?) -> Unit {
    /**
     * The changed argument passed in is ignored, and the captured changedFlags goes on with its
     * lowest bit set; composer must be a GroupComposer, or the cast throws ClassCastException.
     */
    override fun invoke(composer: Any?, changed: Any?) {
        AppEventsUtils.adButton(
            text, textStyle, iconUrl, contentSize, shape, backgroundColor, minimumSize, contentColor, iconVisible, textVisible,
            iconColor, onClick, composer as GroupComposer, changedFlags or 1
        )
    }
}
