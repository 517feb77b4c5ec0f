/*
 * Kind 12 orders by charset name, and any other kind casts both values to pairs.
 */
package unnamed

import java.nio.charset.Charset

/**
 * The orderings of the charset plugin, by kind: 12 charsets by name, 13 (charset, quality) pairs
 * by quality, highest first.
 */
class IndexedComparator(@JvmField val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        12 -> (a as Charset).name().compareTo((b as Charset).name())
        else -> ((b as Pair<*, *>).second as Float).compareTo((a as Pair<*, *>).second as Float)
    }
}
