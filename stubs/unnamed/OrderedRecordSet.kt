// Stands in for Compose's persistent ordered set (the set of running recomposers): the first and
// last elements and each element's links to its neighbours; EmptyPersistentMap.INSTANCE ends a chain.
package unnamed

class OrderedRecordSet(
    @JvmField val firstElement: Any?,
    @JvmField val lastElement: Any?,
    @JvmField val links: LinkMap,
) {
    fun isEmpty(): Boolean = links.isEmpty()

    /** This set without [element]; this set itself when it does not hold it. */
    fun remove(element: Any?): OrderedRecordSet {
        val node = links[element] ?: return this
        val end = EmptyPersistentMap.INSTANCE
        var m = links.remove(element)
        if (node.previous !== end) {
            val p = m[node.previous]!!
            m = m.put(node.previous, MapEntryNode(p.previous, node.next))
        }
        if (node.next !== end) {
            val n = m[node.next]!!
            m = m.put(node.next, MapEntryNode(node.previous, n.next))
        }
        val first = if (node.previous === end) node.next else firstElement
        val last = if (node.next === end) node.previous else lastElement
        return OrderedRecordSet(first, last, m)
    }

    companion object {
        @JvmField val EMPTY = OrderedRecordSet(EmptyPersistentMap.INSTANCE, EmptyPersistentMap.INSTANCE, LinkMap(emptyMap()))
    }
}

/** An element's neighbours in an OrderedRecordSet. */
class MapEntryNode(@JvmField val previous: Any?, @JvmField val next: Any?)

/** A map that never changes: put and remove give a new map. */
class LinkMap(private val map: Map<Any?, MapEntryNode>) {
    fun isEmpty(): Boolean = map.isEmpty()

    fun containsKey(key: Any?): Boolean = map.containsKey(key)

    operator fun get(key: Any?): MapEntryNode? = map[key]

    /**
     * Copies the whole map on each put and remove; Compose's persistent hash map shares its
     * unchanged nodes instead.
     */
    fun put(key: Any?, value: MapEntryNode): LinkMap = LinkMap(LinkedHashMap(map).also { it[key] = value })

    fun remove(key: Any?): LinkMap = LinkMap(LinkedHashMap(map).also { it.remove(key) })
}

/** The mark that ends a chain of an OrderedRecordSet. */
class EmptyPersistentMap private constructor() {
    companion object {
        @JvmField val INSTANCE = EmptyPersistentMap()
    }
}
