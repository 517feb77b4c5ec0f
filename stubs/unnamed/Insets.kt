// Stands in for Compose's PaddingValues: the padding on the four sides, in dp.
package unnamed

class Insets(@JvmField val start: Float, @JvmField val top: Float, @JvmField val end: Float, @JvmField val bottom: Float)
