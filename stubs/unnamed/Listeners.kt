// Stands in for Compose's snapshot reads and writes, with only the global snapshot: a read takes the
// newest record that the current snapshot may see; a write goes in the snapshot's own record, or in
// a copy of the current one put at the head of the chain, and is noted in the snapshot (its modified
// set, then its write observer). lock guards the snapshot state; listeners are the global write
// observers, each handed the state object written.
package unnamed

object Listeners {
    @JvmField val lock = Any()
    @JvmField val listeners: MutableList<(Any?) -> Unit> = ArrayList()
    private val global = GlobalToken(1L)

    /** The observers told of each set of applied changes, with the snapshot that applied them. */
    @JvmField var applyObservers: List<(Any?, Any?) -> Any?> = emptyList()

    /** An action for advanceGlobal that does nothing more. */
    @JvmField val emptyAction: (Any?) -> Unit = {}

    /**
     * Applies the global snapshot's changes: the action runs with the snapshot under the lock, then
     * the apply observers get the changed states (when there are any).
     */
    @JvmStatic
    fun advanceGlobal(action: (Any?) -> Unit) {
        val changed: Set<Any>
        synchronized(lock) {
            changed = LinkedHashSet(global.modified)
            global.modified.clear()
            action(global)
        }
        if (changed.isNotEmpty()) for (observer in applyObservers) observer(changed, global)
    }

    @JvmStatic
    fun currentToken(): Token = global

    /** The newest record of the chain that the current snapshot may see. */
    @JvmStatic
    fun current(record: StateRecord): StateRecord {
        val token = currentToken()
        var found: StateRecord? = null
        var candidate: StateRecord? = record
        while (candidate != null) {
            // Only the record's id is compared with the snapshot's. Compose also skips any record
            // whose id is in the snapshot's invalid set, so an unapplied write can be read here.
            if (candidate.id <= token.id && (found == null || candidate.id > found.id)) found = candidate
            candidate = candidate.next
        }
        return found ?: throw IllegalStateException("Reading a state that was created after the snapshot was taken")
    }

    /** As current; the state is the one being read. */
    @JvmStatic
    fun readable(record: StateRecord, @Suppress("UNUSED_PARAMETER") state: Any): StateRecord = current(record)

    @JvmStatic
    fun writableRecord(head: StateRecord, state: MutableValueState, token: Token, current: StateRecord): StateRecord {
        if (current.id == token.id) return current
        val record = current.create(token.id)
        record.assign(current)
        record.next = head
        state.prependRecord(record)
        return record
    }

    @JvmStatic
    fun notifyWrite(token: Token, state: Any) {
        token.modified.add(state)
        token.writeObserver?.invoke(state)
    }
}
