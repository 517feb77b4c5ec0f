// Stands in for the parts of Compose's text layout cache that its fragments name in unnamed: the density
// (density and font scale), the density key that packs both into one Long (NONE when there is no
// density), the layout constraints packed as IntSizes packs a size, and the inputs and results that the
// cache only keeps (font resolver, text style, paragraph, layout result, layout input).
package unnamed

interface DensityProvider : Density {
    fun getDensity(): Float
    fun getFontScale(): Float
}

object DensityKey {
    /** No density: NaN for both halves, so no packed density equals it. */
    @JvmField val NONE: Long = OffsetPacking.pack(Float.NaN, Float.NaN)
    @JvmField val UNSET: Int = 0

    @JvmStatic
    fun of(density: Float, fontScale: Float): Long = OffsetPacking.pack(density, fontScale)
}

object ConstraintsFactory {
    @JvmStatic
    fun create(width: Int, height: Int): Long = IntOffsetPacking.pack(width, height)
}

class FontResolver
class TextStyleSpec
class ParagraphHolder
class TextLayoutState
class LayoutInputSnapshot
