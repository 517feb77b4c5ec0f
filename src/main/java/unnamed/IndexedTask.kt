/*
 * Invoking calls the callback on each key in list order, one after another without suspending, and
 * drops the callback's results.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The preference cleaner's deletion (kind 5): each key is handed to the callback in turn. */
class IndexedTask(
    @JvmField val keys: List<String>,
    @JvmField val registry: JobRegistry,
    @JvmField val callback: (Any?) -> Any?,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (key in keys) callback(key)
    }
}
