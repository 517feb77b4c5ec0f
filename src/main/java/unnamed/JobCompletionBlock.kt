/*
 * A fun interface, so any no-argument Unit lambda converts to it.
 */
package unnamed

/**
 * A block that runs after a job's body.
 */
fun interface JobCompletionBlock {
    fun invoke()
}
