// Stands in for Compose Material's LocalColors: the theme colours, whose default is the light theme's.
package unnamed

object ThemeLocals {
    @JvmField val colors = LocalValueHolder({ ThemeColorSet(ColorConverter.fromArgb(0xFFFFFFFFL)) })
}
