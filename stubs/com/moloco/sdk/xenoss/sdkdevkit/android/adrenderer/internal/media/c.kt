// Stands in for the Moloco SDK's media download step (short name c): fetches the URL into the file
// (through a part file, so a broken download leaves no file behind). The downloader, the state and
// the argument are handed in; how the SDK reports progress through them is described nowhere.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.b
import java.io.File
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class c(
    @JvmField val downloader: Any?,
    @JvmField val url: String,
    @JvmField val file: File,
    @JvmField val state: b,
    @JvmField val argument: String?,
    @JvmField val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        file.parentFile?.mkdirs()
        val part = File(file.path + ".part")
        URL(url).openStream().use { input -> part.outputStream().use { input.copyTo(it) } }
        if (!part.renameTo(file)) throw java.io.IOException("Could not move the download to $file")
        return file
    }
}
