/*
 * A suspend lambda whose invoke selects one of three coroutine jobs by kind, casting the untyped
 * first, second and third slots to the types that job needs. A kind with no block throws
 * IllegalStateException when run, not when built. A wrong slot type fails the same way, with
 * ClassCastException.
 */
package unnamed

import android.webkit.WebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.WebViewEventSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A block run in a scope, by kind. Kind 27 gives a full-screen web view's messages from its event
 * source (which sends none) until the flow's collector stops. Kind 7 collects a flow (second) into
 * a produced state (third), in the given context (first) unless that is the empty one. Kind 15 runs
 * a recomposer's block (second) in this scope with its frame clock (first).
 */
class ContinuationWrapper(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The four-argument form leaves third null, which suits kinds 27 and 15 that never read it;
     * kind 7 needs the five-argument form.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<*>?, kind: Int) : this(first, second, null, completion, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            27 -> {
                // The slot casts fail at once on a wrong type. The scope must be a ProducerScope,
                // as inside a channel-based flow builder, before awaitClose can hold the producer
                // open.
                first as WebView
                second as WebViewEventSource
                (scope as ProducerScope<Any?>).awaitClose {}
            }
            7 -> {
                val context = first as CoroutineContext
                val flow = second as Flow<Any?>
                val state = third as Transformer
                // Comparing with the empty context skips the context switch when none was given.
                // Either way each emitted value overwrites the state, so the latest one stays, and
                // the call returns only when the flow completes.
                if (context == EmptyCoroutineContext) {
                    flow.collect { state.value = it }
                } else {
                    withContext(context) { flow.collect { state.value = it } }
                }
            }
            // first must be the composition context and second the block; swapped slots throw
            // ClassCastException.
            15 -> (second as ComposeContent).run(scope, first as CompositionContext)
            else -> throw IllegalStateException("no block for kind $kind")
        }
    }
}
