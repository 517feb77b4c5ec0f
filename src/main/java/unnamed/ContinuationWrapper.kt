package unnamed

import android.webkit.WebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.WebViewEventSource
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlin.coroutines.Continuation

/**
 * A producer block of a flow, by kind. Kind 27 gives a full-screen web view's messages from its
 * event source (which sends none) until the flow's collector stops.
 */
class ContinuationWrapper(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any?>) {
        if (kind != 27) throw IllegalStateException("no block for kind $kind")
        first as WebView
        second as WebViewEventSource
        scope.awaitClose {}
    }
}
