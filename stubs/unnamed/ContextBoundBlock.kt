// Stands in for a block bound to a coroutine context: runs the task in that context.
package unnamed

import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class ContextBoundBlock(
    @JvmField val context: CoroutineContext,
    @JvmField val task: suspend () -> Any?,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = withContext(context) { task() }
}
