// Stands in for Compose's Color.copy(alpha): the same packed sRGB colour with another alpha.
package unnamed

object ColorAlpha {
    @JvmStatic
    fun withAlpha(color: Long, alpha: Float): Long {
        val a = (alpha.coerceIn(0f, 1f) * 255f + 0.5f).toLong()
        // Keeps only the high word, so a colour of another space comes back as sRGB, where
        // Compose's copy keeps the colour space.
        return (color and 0x00ffffff00000000L) or (a shl 56)
    }
}
