/*
 * Keeps the container's arguments so that it can be called back with a composer to draw that group
 * again; the second argument is ignored.
 */
package unnamed

import com.facebook.appevents.AppEventsUtils
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b

/** Composes the end card's container again with its arguments, as a restart of its group. */
class DecContainerRestart(
    @JvmField val decViewModel: b,
    @JvmField val onContainerClick: Function0<*>?,
    @JvmField val privacyIconContent: Function6<Any?, Any?, Any?, Any?, Any?, Any?, *>?,
    @JvmField val modifier: UiModifier,
    @JvmField val changedFlags: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) {
        // changedFlags or 1 sets the lowest bit of the passed flags; a composer that is not a
        // GroupComposer fails the cast.
        AppEventsUtils.decContainer(decViewModel, onContainerClick, privacyIconContent, modifier, composer as GroupComposer, changedFlags or 1)
    }
}
