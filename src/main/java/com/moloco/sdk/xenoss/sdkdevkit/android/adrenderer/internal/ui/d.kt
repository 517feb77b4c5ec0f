/*
 * Composable body for the privacy icon: for each composer among its arguments it adds one leaf,
 * built from the modifier with the "privacyIcon" tag and the click callback.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import unnamed.ComposableBlock
import unnamed.UiComposer
import unnamed.UiModifier

/**
 * The privacy icon of an ad's controls: wherever it is composed it adds one node with its
 * modifier and the click action that opens the privacy page.
 */
class d(@JvmField val modifier: UiModifier, @JvmField val onPrivacyClick: Function1<*, *>) : ComposableBlock.Body {
    override fun compose(args: Array<out Any?>): Any {
        // Arguments that are not composers are skipped, so with none of them nothing is emitted;
        // the result is Unit either way.
        for (arg in args) {
            if (arg is UiComposer) {
                arg.leaf(modifier.with("privacyIcon", onPrivacyClick))
            }
        }
        return Unit
    }
}
