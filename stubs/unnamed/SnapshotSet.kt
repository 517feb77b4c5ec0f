// Stands in for Compose's ScatterSetWrapper: the read-only Set that the snapshot system hands to
// its apply observers, a view over a scatter set whose slots the observers may scan directly.
package unnamed

class SnapshotSet<E>(@JvmField val backingSet: ObjectSet<E>) : AbstractSet<E>() {
    override val size: Int
        get() = backingSet.size

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<E> {
        val found = ArrayList<E>()
        val metadata = backingSet.metadata
        for (i in backingSet.elements.indices) {
            if (((metadata[i shr 3] ushr ((i and 7) shl 3)) and 0xffL) < 0x80L) {
                found.add(backingSet.elements[i] as E)
            }
        }
        return found.iterator()
    }
}
