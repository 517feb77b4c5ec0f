// Stands in for the Moloco SDK's loaded VAST ad (short name a): the linear creative (a), the companion (b), the
// trackers (c), the video clicks (d) and the DEC input (e). The linear creative gives the media URL (c), its
// verification (f, whose n lists the scripts) and its render parameters (g).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

import java.io.File

class a(
    @JvmField val a: Linear,
    @JvmField val b: Any?,
    @JvmField val c: List<String>,
    @JvmField val d: List<String>,
    @JvmField val e: Any?,
) {
    class Verification(@JvmField val n: List<String>)

    class Linear(@JvmField val c: String, @JvmField val f: Verification, @JvmField val g: Any?) {
        /** The media file once fetched. */
        @JvmField @Volatile var file: File? = null
    }
}
