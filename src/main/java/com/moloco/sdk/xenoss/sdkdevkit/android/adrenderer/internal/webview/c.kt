/*
 * The back handler calls onClose only while canClose holds true; false, null or any non-Boolean
 * value keeps the ad open.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import kotlinx.coroutines.flow.MutableStateFlow

/** The back action of an MRAID screen (kind 0) or container (kind 1): closes the ad once closing is allowed. */
class c(@JvmField val canClose: MutableStateFlow<*>, @JvmField val onClose: Function0<*>, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        if (canClose.value == true) {
            onClose.invoke()
        }
    }
}
