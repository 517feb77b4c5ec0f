/*
 * Acts as a coroutine body of two arguments; invoke ignores both arguments, branches on kind and
 * returns Unit.
 */
package unnamed

import com.velsavio.madsandroidsdk.base.listener.IMAdsInitializationListener
import com.velsavio.madsandroidsdk.base.listener.InitializationFailure

/**
 * One of the ads SDK's start tasks, run as a coroutine body; kind picks it. Kind 5 tells the
 * initialization listener (first) of the failure (second).
 */
class TaskCoroutine(
    private val first: Any?,
    private val second: Any?,
    continuation: Continuation2?,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        when (kind) {
            // Kind 5 casts first and second, so wrong types throw ClassCastException before the
            // listener is called.
            5 -> (first as IMAdsInitializationListener).onFailedToInitialize(second as InitializationFailure)
            else -> throw IllegalStateException("TaskCoroutine - unknown kind $kind")
        }
        return Unit
    }
}
