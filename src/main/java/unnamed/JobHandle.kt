/*
 * awaitCompletion and runBlock are suspend functions, so they must be called from a coroutine; the
 * others can be called from anywhere.
 */
package unnamed

/**
 * A running piece of work: why it was cancelled, cancelling it, waiting for it, its events, and
 * running its body.
 */
interface JobHandle {
    fun getCancellationException(): Throwable?

    fun cancelWith(error: Throwable?)

    suspend fun awaitCompletion(): Any?

    fun getEvents(): JobEvents

    suspend fun runBlock()
}
