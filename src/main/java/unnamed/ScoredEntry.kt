package unnamed

/**
 * An entry with a score; higher scores come first.
 */
open class ScoredEntry(@JvmField val score: Int)
