// Stands in for the Moloco SDK's privacy link callback (short name a): opens the link it is given with the link opener.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import com.moloco.sdk.service_locator.h

class a(@JvmField val opener: h.LinkOpener, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(url: Any?) {
        opener.open(url.toString())
    }
}
