// Stands in for the Moloco SDK's media service locator (short name g): b is the media service, made once.
package com.moloco.sdk.service_locator

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j

object g {
    @JvmField val b: Lazy<j> = lazy { j(java.io.File(com.facebook.appevents.o.e(null).cacheDir, "moloco_media")) }
}
