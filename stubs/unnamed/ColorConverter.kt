// Stands in for Compose's Color(argb) constructor: an sRGB colour packed as Compose packs it (ARGB in the high 32 bits).
package unnamed

object ColorConverter {
    @JvmStatic
    fun fromArgb(argb: Long): Long = (argb and 0xffffffffL) shl 32
}
