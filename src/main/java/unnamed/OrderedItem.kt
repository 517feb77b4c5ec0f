package unnamed

/**
 * An item with an order number; items are sorted by ascending order.
 */
open class OrderedItem(@JvmField val order: Int)
