// Stands in for Compose's snapshot reads and writes, with only the global snapshot: a read takes the
// newest record that the current snapshot may see; a write goes in the snapshot's own record, or in
// a copy of the current one put at the head of the chain, and is noted in the snapshot (its modified
// set, then its write observer). lock guards the snapshot state; listeners are the observers that
// are told of each applied change.
package unnamed

object Listeners {
    @JvmField val lock = Any()
    @JvmField val listeners: MutableList<(Any?) -> Unit> = ArrayList()
    private val global = GlobalToken(1L)

    @JvmStatic
    fun currentToken(): Token = global

    /** The newest record of the chain that the current snapshot may see. */
    @JvmStatic
    fun current(record: StateRecord): StateRecord {
        val token = currentToken()
        var found: StateRecord? = null
        var candidate: StateRecord? = record
        while (candidate != null) {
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
