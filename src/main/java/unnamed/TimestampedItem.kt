package unnamed

/**
 * A record that carries the time it was made, null when unknown; lists of them are ordered newest
 * first.
 */
open class TimestampedItem(@JvmField val time: Long?)
