/*
 * Composable body that lays out an ad button's content from its captured values. It takes the
 * first composer among its arguments and adds the clickable content node sized by size. It then
 * adds up to two leaves, the icon and then the text, each only when its visible flag is true and
 * its value is non-null.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import unnamed.ComposableBlock
import unnamed.ModifierRoot
import unnamed.TextStyleRef
import unnamed.UiComposer

/**
 * The content of an ad button, in its size: its icon (from the URL, in the icon colour) when the
 * icon shows and there is one, and its text (in the content colour) when the text shows and there
 * is one; a tap calls onClick.
 */
class h0(
    @JvmField val size: Float,
    @JvmField val iconUrl: String?,
    @JvmField val onClick: Function0<*>,
    @JvmField val iconVisible: Boolean,
    @JvmField val textVisible: Boolean,
    @JvmField val text: String?,
    @JvmField val contentColor: Long,
    @JvmField val iconColor: Long,
    @JvmField val contentSize: Long,
    @JvmField val textStyle: TextStyleRef?,
) : ComposableBlock.Body {
    override fun compose(args: Array<out Any?>): Any {
        // When no argument is a composer, nothing is added and the body returns Unit.
        val composer = args.firstOrNull { it is UiComposer } as UiComposer? ?: return Unit
        composer.leaf(ModifierRoot.empty.with("buttonContent", size, onClick))
        // For example, iconVisible true with a null iconUrl adds no icon leaf, but the text leaf
        // can still be added.
        if (iconVisible && iconUrl != null) {
            composer.leaf(ModifierRoot.empty.with("icon", iconUrl, iconColor, contentSize))
        }
        if (textVisible && text != null) {
            composer.leaf(ModifierRoot.empty.with("text", text, contentColor, textStyle))
        }
        return Unit
    }
}
