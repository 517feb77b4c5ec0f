package unnamed

/**
 * Entries kept in the order of where each starts: starts[i] is where entry i starts.
 */
class SortedIndexTable(@JvmField val starts: IntArray, @JvmField val entries: List<Any?>)
