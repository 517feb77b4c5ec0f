// Stands in for Compose's PaddingValues: the padding of a control's content in dp, on each side.
package unnamed

class PaddingSpec(
    @JvmField val start: Float,
    @JvmField val top: Float,
    @JvmField val end: Float,
    @JvmField val bottom: Float,
)
