package unnamed

/**
 * A value of one of several kinds that a saved state registry (MatrixCalculator built from a
 * lifecycle source) keeps. Nothing names what kind 17 holds or does, so it holds only its kind.
 */
class MiscCodecs(@JvmField val kind: Int)
