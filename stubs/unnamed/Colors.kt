// Stands in for Compose's Color companion under the names that the native ad controls use: the colours of
// their icons, button containers and video background, and Color.copy(alpha) (ColorAlpha's).
package unnamed

object Colors {
    @JvmField val iconColor: Long = ColorConverter.fromArgb(0xFFFFFFFFL)
    @JvmField val containerColor: Long = ColorConverter.fromArgb(0x00000000L)
    @JvmField val backgroundColor: Long = ColorConverter.fromArgb(0xFF000000L)

    @JvmStatic
    fun withAlpha(color: Long, alpha: Float): Long = ColorAlpha.withAlpha(color, alpha)
}
