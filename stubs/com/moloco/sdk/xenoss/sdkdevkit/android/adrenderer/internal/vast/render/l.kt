// Stands in for the Moloco SDK's countdown not started (short name l): a is the one instance.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

class l private constructor() : o() {
    companion object {
        @JvmField val a = l()
    }
}
