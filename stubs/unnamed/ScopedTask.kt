// Stands in for a task run in a scope: hands its input and options to its observer (what the task
// does beyond that is described nowhere).
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ScopedTask(
    @JvmField val scope: CoroutineScope,
    @JvmField val input: TaskInput,
    @JvmField val options: TaskOptions,
    @JvmField val observer: TaskObserver,
    @JvmField val completion: Continuation<*>?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        observer.onTask(input, options)
        return Unit
    }
}

/** The input of a scoped task. */
interface TaskInput

/** The options of a scoped task. */
interface TaskOptions

/** Gets a scoped task's input and options when it runs. */
interface TaskObserver {
    fun onTask(input: TaskInput, options: TaskOptions)
}
