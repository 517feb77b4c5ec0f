/*
 * Replays a VAST icon call's stored arguments into AppEventsUtils.vastIcon when invoked.
 */
package unnamed

import com.facebook.appevents.AppEventsUtils
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.r

/** Composes a VAST icon again with its arguments, as a restart of its group (kind 6). */
class VastIconRestart(
    @JvmField val icon: r,
    @JvmField val onShown: Function0<*>,
    @JvmField val onClick: Function0<*>,
    @JvmField val modifier: UiModifier?,
    @JvmField val changedFlags: Int,
    @JvmField val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) {
        // The second argument is ignored, and the first must be a GroupComposer or the cast
        // throws. The lowest flag bit is always set, so flags of 4 become 5.
        AppEventsUtils.vastIcon(icon, onShown, onClick, modifier, composer as GroupComposer, changedFlags or 1)
    }
}
