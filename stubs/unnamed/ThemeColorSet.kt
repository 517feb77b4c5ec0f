// Stands in for Compose Material's default Colors (lightColors()): the theme colours that ThemeLocals gives.
package unnamed

class ThemeColorSet(private val surface: Long) : ThemeColors() {
    override fun defaultColor(): Long = surface
}
