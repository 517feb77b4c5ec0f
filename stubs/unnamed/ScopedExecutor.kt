// Stands in for the runner that a scoped task is handed to: it runs the block in the caller's
// coroutine.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class ScopedExecutor {
    fun runBlock(block: suspend () -> Any?, completion: Continuation<Any?>): Any? =
        block.startCoroutineUninterceptedOrReturn(completion)
}
