package unnamed

/**
 * An option with a weight; heavier options come first.
 */
open class WeightedOption(@JvmField val weight: Int)
