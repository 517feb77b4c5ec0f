// Stands in for the Moloco SDK's media service (short name j): fetches a URL's media into its folder, once per
// URL (the file is named by the URL's hash without its query), and gives the fetched file (h) or the error (x).
// It notes the URLs being downloaded (f) and their stream states (g_3); b is the downloader that a
// download is handed (the service itself). It is the media repository that MediaServiceLocator hands out.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import com.facebook.appevents.o
import com.moloco.sdk.internal.x
import java.io.File
import java.net.URL
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

class j(@JvmField val folder: File) : MediaRepository {
    @JvmField val b: j = this
    @JvmField val f = HashSet<String>()
    @JvmField val g_3 = ConcurrentHashMap<String, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.b>()

    fun a(url: String): Any {
        return try {
            folder.mkdirs()
            val file = File(folder, o.w(url))
            if (!file.exists() || file.length() == 0L) {
                URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            }
            h(file)
        } catch (e: Exception) {
            x(e)
        }
    }
}
