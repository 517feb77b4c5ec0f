package unnamed

/**
 * A value stored under a key; values are ordered by their keys.
 */
open class KeyedValue(@JvmField val key: String) : KeyedItem
