package unnamed

/**
 * An entry with a weight; heavier entries come first.
 */
open class WeightedEntry(@JvmField val weight: Int)
