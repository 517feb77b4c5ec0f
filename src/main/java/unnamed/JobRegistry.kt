/*
 * Keeps the jobs in a plain ArrayList exposed as a field, with no locking of its own.
 */
package unnamed

import kotlinx.coroutines.Job

/** The jobs that a store's background work started, kept so they can be tracked. */
class JobRegistry {
    @JvmField val jobs: MutableList<Job> = ArrayList()
}
