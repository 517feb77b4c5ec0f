// Stands in for Compose's color filter on Android: it holds the Android color filter that a paint uses.
package unnamed

open class ColorFilter(@JvmField val nativeColorFilter: android.graphics.ColorFilter)
