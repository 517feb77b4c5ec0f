/*
 * An interface only; getValues returns a nullable list, so callers must handle null.
 */
package unnamed

/**
 * Write access to names with several values each (a header builder): every entry, the names, the
 * values of a name, whether a name is there, values added under a name, and clearing.
 */
interface StoreReader {
    fun entries(): Set<Map.Entry<*, *>>

    fun isAvailable(): Boolean

    fun clear()

    fun contains(key: String): Boolean

    /**
     * putAll takes any Iterable, so a list or a set of values can be added under one name.
     */
    fun putAll(key: String, values: Iterable<String>)

    fun isEmpty(): Boolean

    fun getValues(key: String): List<String>?

    fun names(): Set<String>
}
