package unnamed

/**
 * An item at a position; items are ordered by ascending position.
 */
open class PositionedItem(@JvmField val position: Int)
