/*
 * Presents a CustomHashMap as a set where kind picks entries (0) or keys (any other value),
 * reading size, membership and iteration straight from the map.
 */
package unnamed

// Set view over a CustomHashMap: kind 0 exposes the entries, any other kind exposes the keys.
class MapSetView<K, V>(
    @JvmField val map: CustomHashMap<K, V>,
    @JvmField val kind: Int
) : AbstractSetBase<Any?>(0) {
    override fun contains(element: Any?): Boolean = when (kind) {
        0 -> {
            if (element is Map.Entry<*, *>) {
                val value = map.get(element.key)
                // get returns null for both an absent key and a null value, so a null result
                // matches only a null entry value whose key the map actually contains.
                if (value != null) value == element.value
                else element.value == null && map.containsKey(element.key)
            } else false
        }
        else -> map.containsKey(element)
    }
    override val size: Int get() = map.entryCount
    override fun iterator(): Iterator<Any?> = when (kind) {
        0 -> MapViewIterator(map.root, Array<NodeIterator>(8) { ViewNodeIterator(0) })
        else -> MapViewIterator(map.root, Array<NodeIterator>(8) { ViewNodeIterator(1) })
    }
}
