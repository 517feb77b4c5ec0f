// Stands in for the Moloco SDK's VAST ad as its composable sees it (short name u): the calls of its buttons.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

interface u {
    fun onButtonRendered(button: Any?)

    fun onCTA(position: Any?)
}
