// Stands in for Compose's MutatorMutex: one block runs at a time, and a new block cancels the one
// still running before it takes the lock.
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class Mutex2 {
    private val lock = Mutex()
    private var running: Job? = null

    companion object {
        @JvmStatic
        suspend fun mutate(mutex: Mutex2, block: suspend () -> Any?): Any? = coroutineScope {
            val job = coroutineContext[Job]
            synchronized(mutex) {
                // This always cancels the running block. Compose's mutate takes a priority and
                // throws instead when the running block's priority is higher.
                mutex.running?.cancel()
                mutex.running = job
            }
            try {
                mutex.lock.withLock { block() }
            } finally {
                synchronized(mutex) {
                    if (mutex.running === job) mutex.running = null
                }
            }
        }
    }
}
