// Stands in for the Moloco SDK's install button handler (short name k): what a tap on an ad's install button does.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall

fun interface k {
    fun a(url: String?)
}
