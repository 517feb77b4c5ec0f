/*
 * get gives one value per name or null, while entries and forEachEntry give each name's whole
 * value list.
 */
package unnamed

/**
 * Read access to names with several values each: the first value of a name, every entry, and a
 * flag telling whether the values are valid.
 */
interface Listener {
    val entries: Set<Map.Entry<String, List<String>>>

    val isValid: Boolean

    operator fun get(key: String): String?

    fun forEachEntry(callback: Function2<String, List<String>, Unit>)

    fun isEmpty(): Boolean
}
