/*
 * Adapts a suspend block into the Function2 that a coroutine builder invokes with its scope and
 * continuation. It routes the block's outcome, whether value, cancellation or error, into the
 * completer.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body that runs block and completes the completer: with block's result, by
 * cancelling when the coroutine is cancelled, or with block's error. completion is the
 * continuation that a suspend lambda is made with: the body runs under the one that invoke gets.
 * kind tells the callers apart.
 */
class CompleterBlock(
    private val block: Function2<*, *, *>,
    private val completer: Completer,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend CoroutineScope.() -> Any?
        val run: suspend () -> Unit = {
            try {
                // The cancellation catch must stay before the Throwable catch:
                // CancellationException is itself a Throwable and would otherwise be reported as
                // an error.
                completer.set(body(scope))
            } catch (cancelled: kotlinx.coroutines.CancellationException) {
                completer.setCancelled()
            } catch (error: Throwable) {
                completer.setException(error)
            }
        }
        // Starts the wrapper on the current thread without dispatching, and returns the suspension
        // marker if the block suspends.
        return run.startCoroutineUninterceptedOrReturn(continuation)
    }
}
