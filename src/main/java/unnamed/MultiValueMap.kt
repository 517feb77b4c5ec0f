/*
 * Holds string keys mapped to lists of strings, copying every list at construction. It offers
 * first-value lookup and per-key iteration, and its equality and hash are built from the entries
 * and isValid.
 */
package unnamed

import java.util.ArrayList
import java.util.Collections

abstract class MultiValueMap(map: Map<String, List<String>>) : Listener {
    override val entries: Set<Map.Entry<String, List<String>>>
        get() = Collections.unmodifiableSet(values.entries)

    override val isValid: Boolean
        get() = true
    val values: Map<String, List<String>>

    init {
        val tmp = StringHolder()
        // Each list is copied into a new ArrayList inside a StringHolder, so later changes to the
        // caller's lists do not show here.
        for ((key, value) in map) {
            val list = ArrayList<String>(value.size)
            var index = 0
            val size = value.size
            while (index < size) {
                list.add(value[index])
                index++
            }
            tmp[key] = list
        }
        values = tmp
    }

    override operator fun get(key: String): String? {
        // Returns null for a missing key or an empty list, and otherwise the first value.
        return values[key]?.firstOrNull()
    }

    override fun forEachEntry(callback: Function2<String, List<String>, Unit>) {
        for ((key, value) in values) {
            callback.invoke(key, value)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Listener) return false
        if (true != other.isValid) return false
        return entries == other.entries
    }

    override fun hashCode(): Int {
        var result: Int = 31 * true.hashCode()
        result = 31 * result + entries.hashCode()
        return result
    }

    override fun isEmpty(): Boolean {
        return values.isEmpty()
    }
}
