/*
 * Composable body for one ad control: for each composer among its arguments, it adds a single
 * "adControl" leaf that carries every captured value unchanged.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import com.moloco.sdk.internal.ortb.model.d0
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c
import unnamed.BoxAlignment
import unnamed.ComposableBlock
import unnamed.Insets
import unnamed.ModifierRoot
import unnamed.UiComposer

/**
 * The content of an ad control: wherever it is composed it adds one node with its place, padding,
 * kind, style, colours and button model.
 */
class i(
    @JvmField val alignment: BoxAlignment,
    @JvmField val padding: Insets,
    @JvmField val services: c?,
    @JvmField val buttonStyle: v,
    @JvmField val backgroundColor: Long,
    @JvmField val contentColor: Long,
    @JvmField val borderColor: Long,
    @JvmField val buttonModel: d0?,
) : ComposableBlock.Body {
    override fun compose(args: Array<out Any?>): Any {
        for (arg in args) {
            if (arg is UiComposer) {
                // None of the values is checked, so null services or a null buttonModel reach the
                // leaf as null; the services value comes first, before alignment, padding, style
                // and colours.
                arg.leaf(
                    ModifierRoot.empty.with(
                        "adControl", services, alignment, padding, buttonStyle, backgroundColor, contentColor, borderColor, buttonModel
                    )
                )
            }
        }
        return Unit
    }
}
