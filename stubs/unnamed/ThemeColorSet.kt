// Stands in for Compose Material's default Colors (lightColors()): the theme colours that ThemeLocals gives.
package unnamed

class ThemeColorSet(private val surface: Long) : ThemeColors() {
    override fun defaultColor(): Long = surface

    override fun surfaceColor(): Long = surface

    /** The colour of content on the surface (Material's onSurface): black. */
    override fun contentColor(): Long = ColorConverter.fromArgb(0xFF000000L)
}
