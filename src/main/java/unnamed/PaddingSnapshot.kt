package unnamed

/**
 * A view's padding as it was before any window insets were added.
 */
class PaddingSnapshot(@JvmField val start: Int, @JvmField val top: Int, @JvmField val end: Int, @JvmField val bottom: Int)
