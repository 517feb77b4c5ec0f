// Stands in for Compose's Dp: a length in density-independent pixels.
package unnamed

class Dimension(@JvmField val value: Float)
