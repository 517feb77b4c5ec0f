// Stands in for Compose's SnapshotStateObserver: it collects the sets of changed state objects
// that the snapshot system applies, and hands them to its change callback through its executor
// (which decides the thread the notifications run on).
package unnamed

import java.util.concurrent.atomic.AtomicReference

class ListenerList(
    @JvmField val executor: (() -> Unit) -> Unit,
    private val onChanged: (Set<*>) -> Unit,
) {
    /** null, one changed set, or a list of changed sets, not yet drained. */
    @JvmField val pendingChanges = AtomicReference<Any?>(null)

    private val drained = ArrayList<Set<*>>()

    /** Runs the change callback for each drained set, oldest first. */
    val sendNotifications: () -> Unit = {
        val sets = synchronized(drained) { ArrayList(drained).also { drained.clear() } }
        for (set in sets) onChanged(set)
    }

    /** Takes the pending changes; true when there is at least one set to notify. */
    fun drainChanges(): Boolean {
        val sets = when (val pending = pendingChanges.getAndSet(null)) {
            null -> emptyList()
            is Set<*> -> listOf(pending)
            else -> (pending as List<*>).map { it as Set<*> }
        }
        synchronized(drained) { drained.addAll(sets) }
        return sets.isNotEmpty()
    }
}
