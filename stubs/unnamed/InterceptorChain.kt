// Stands in for the image loader's interceptor chain: proceed runs the interceptor at index with a
// chain that starts at the next one.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class InterceptorChain(
    @JvmField val initialRequest: ImageLoaderScope,
    @JvmField val interceptors: List<ImageInterceptor>,
    @JvmField val index: Int,
    @JvmField val request: ImageLoaderScope,
    @JvmField val size: ImageTarget,
    @JvmField val eventListener: ImageCallback,
    @JvmField val isPlaceholderCached: Boolean,
) {
    /** The result of the interceptors from index on for [request], resuming [completion] when it suspends. */
    fun proceed(request: ImageLoaderScope, completion: Continuation<Any?>): Any? {
        if (index >= interceptors.size) throw IllegalStateException("No interceptor answered the request")
        // No check here; Coil's chain throws when an interceptor's request changes the initial
        // request's target or size resolver.
        val next = InterceptorChain(initialRequest, interceptors, index + 1, request, size, eventListener, isPlaceholderCached)
        val block: suspend () -> Any? = { interceptors[index].intercept(next) }
        return block.startCoroutineUninterceptedOrReturn(completion)
    }
}
