// Stands in for Compose's default-value lambda of a composition local that has no value until provided, and the
// default text colour's foreground (Color.Black) that a text style's unspecified colour resolves to.
package unnamed

object DefaultValues {
    @JvmField val DEFAULT: () -> Any? = { null }
    @JvmField val defaultForeground: () -> Any? = { ForegroundStyle(ColorConverter.fromArgb(0xFF000000L)) }
}
