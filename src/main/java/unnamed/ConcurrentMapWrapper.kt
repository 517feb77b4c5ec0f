/*
 * Exposes a ConcurrentHashMap with initial capacity 32 as a MutableMap of non-null keys and
 * values. Every operation goes straight to the backing map, so the entry, key and value views are
 * live, and changes made through them reach the map.
 */
package unnamed

import java.util.AbstractMap
import java.util.concurrent.ConcurrentHashMap

class ConcurrentMapWrapper : MutableMap<Any, Any> {

    val map: ConcurrentHashMap<Any, Any> = ConcurrentHashMap(32)

    /**
     * Equality is checked from the other map's side, so any Map with the same entries counts as
     * equal whatever its class, which keeps it consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Map<*, *>) return false
        return other == map
    }

    override val entries: MutableSet<MutableMap.MutableEntry<Any, Any>>
        get() = map.entries

    override fun hashCode(): Int {
        return map.hashCode()
    }

    // read through AbstractMap so the call does not bind to ConcurrentHashMap's own keySet() return type
    override val keys: MutableSet<Any>
        get() = (map as AbstractMap<Any, Any>).keys

    override fun put(key: Any, value: Any): Any? {
        return map.put(key, value)
    }

    override fun putAll(from: Map<out Any, Any>) {
        map.putAll(from)
    }

    override fun remove(key: Any): Any? {
        return map.remove(key)
    }

    override fun isEmpty() = map.isEmpty()

    override fun get(key: Any): Any? {
        return map[key]
    }

    override fun containsValue(value: Any): Boolean {
        return map.containsValue(value)
    }

    override fun containsKey(key: Any): Boolean {
        return map.containsKey(key)
    }

    override val values: MutableCollection<Any>
        get() = map.values

    override fun clear() {
        map.clear()
    }

    override val size: Int
        get() = map.size

    override fun toString(): String {
        return "ConcurrentMapJvm by $map"
    }

    /**
     * Removes the entry only while the key still maps to an equal value, as one atomic step of the
     * concurrent map.
     */
    override fun remove(key: Any, value: Any): Boolean {
        return map.remove(key, value)
    }
}
