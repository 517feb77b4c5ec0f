/*
 * Runs as a suspending function on a coroutine scope. It walks the keys in order and calls the
 * plain callbacks synchronously, so nothing here suspends and the task finishes in one pass.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The preference cleaner's loading of keys' resources: for each key, the start is told, the loader
 * runs, and a loaded key goes to the result callback, one that did not load to the failure
 * callback; then the list of keys goes to the done callback.
 */
class ProcessKeysTask(
    @JvmField val keys: List<*>,
    @JvmField val scope: WorkScope,
    @JvmField val done: (Any?) -> Any?,
    @JvmField val started: (Any?) -> Any?,
    @JvmField val loader: (Any?) -> Any?,
    @JvmField val loaded: (Any?) -> Any?,
    @JvmField val failed: (Any?) -> Any?,
    @JvmField val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        for (key in keys) {
            started(key)
            // Any non-null loader result counts as loaded, and a null result goes to failed.
            if (loader(key) != null) loaded(key) else failed(key)
        }
        // done receives the whole key list, including the keys that failed.
        done(keys)
    }
}
