/*
 * Pairs a scope with its launch context; jobs starts empty and is not synchronized.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/** A coroutine scope with the context its work is launched in, and the jobs launched in it. */
class WorkScope(@JvmField val coroutineScope: CoroutineScope, @JvmField val context: CoroutineContext) {
    @JvmField val jobs: MutableList<Job> = ArrayList()
}
