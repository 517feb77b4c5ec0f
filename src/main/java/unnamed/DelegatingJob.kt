/*
 * Wraps another job: every JobHandle call is forwarded to job, and runBlock runs job's own block
 * first, then the extra completion block.
 */
package unnamed

class DelegatingJob(val job: Job2, val block: JobCompletionBlock) : JobHandle {
    override fun getCancellationException(): Throwable? = job.getCancellationException()
    override fun cancelWith(error: Throwable?) = job.cancelWith(error)
    override suspend fun awaitCompletion(): Any? = job.awaitCompletion()
    override fun getEvents(): JobEvents = job.getEvents()
    
    override suspend fun runBlock() {
        job.runBlock()
        block.invoke()
    }
}
