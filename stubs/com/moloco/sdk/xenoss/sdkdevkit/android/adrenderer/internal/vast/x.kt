// Stands in for the Moloco SDK's VAST loader (short name x): i fetches a VAST document and reads its first
// media file, h fetches that media file into the folder within the time budget. Each gives y with the
// loaded ad or x with the error.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import com.facebook.appevents.o
import com.moloco.sdk.internal.x as Failure
import com.moloco.sdk.internal.y as Success
import java.io.File
import java.net.URL
import kotlin.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a

class x(@JvmField val folder: File) : VastParser {
    suspend fun i(url: String, mtid: String, isNative: Boolean): Any = withContext(Dispatchers.IO) {
        try {
            val document = URL(url).readText()
            val media = MEDIA_FILE.find(document)?.groupValues?.get(1)?.trim()
            if (media.isNullOrEmpty()) {
                Failure("No media file in the VAST document")
            } else {
                Success(a(a.Linear(media, a.Verification(emptyList()), null), null, emptyList(), emptyList(), null))
            }
        } catch (e: Exception) {
            Failure(e)
        }
    }

    suspend fun h(ad: a, budget: Duration): Any = withContext(Dispatchers.IO) {
        val file = withTimeoutOrNull(budget) {
            folder.mkdirs()
            val target = File(folder, o.w(ad.a.c))
            URL(ad.a.c).openStream().use { input -> target.outputStream().use { input.copyTo(it) } }
            target
        }
        if (file == null) Failure("The media did not arrive within " + budget) else Success(ad.also { it.a.file = file })
    }

    private companion object {
        val MEDIA_FILE = Regex("<MediaFile[^>]*>\\s*(?:<!\\[CDATA\\[)?([^<\\]]+)")
    }
}
