/*
 * A suspending block for a coroutine builder. Invoking it ignores the scope and returns whatever
 * mediaService.a returns for url. completion and kind are only stored.
 */
package unnamed

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches one media URL through the media service and gives the service's result.
 */
class MediaFetchTask(
    @JvmField val url: String,
    @JvmField val mediaService: j,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = mediaService.a(url)
}
