/*
 * appendAll is the one writer, and append and get go through the same case-insensitive map:
 * append("Set-Cookie", "a") then append("set-cookie", "b") leaves one entry, "Set-Cookie", holding
 * a and b.
 */
package unnamed

import java.util.TreeMap

/**
 * HTTP header values by name, several values to a name; names compare without regard to case, as
 * HTTP names do, and keep the spelling of their first entry.
 */
class HeaderMap {
    @JvmField val values: MutableMap<String, MutableList<String>> = TreeMap(String.CASE_INSENSITIVE_ORDER)

    /** Adds every value, as text, after the values that [name] already has. */
    fun appendAll(name: String, values: List<*>) {
        // An empty values list still makes an empty entry, for which get returns null; a null
        // element is added as the text "null".
        val list = this.values.getOrPut(name) { ArrayList() }
        for (value in values) list.add(value.toString())
    }

    /** Adds the value after the values that [name] already has. */
    fun append(name: String, value: String) {
        appendAll(name, listOf(value))
    }

    /** The first value of [name], or null. */
    operator fun get(name: String): String? = values[name]?.firstOrNull()
}
