/*
 * Each iterator call starts a new pass over source with index back at 0, so the sequence can be
 * walked again whenever source can.
 */
package unnamed

/**
 * A sequence over [source] whose elements each pass, with their index, through [transform]
 * (kind 3, the indexed transform; the only kind built here).
 */
class DelegatingSequence<T>(
    private val source: Sequence<T>,
    private val transform: Function2<Any?, Any?, Any?>,
    @JvmField val kind: Int,
) : Sequence<T> {
    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        private val elements = source.iterator()
        private var index = 0

        override fun hasNext(): Boolean = elements.hasNext()

        // index++ passes the current index and then advances it. Example: elements x, y give
        // transform(0, x), then transform(1, y).
        override fun next(): T = transform(index++, elements.next()) as T
    }
}
