// Stands in for Compose's TextSelectionColors: a handle colour and its background colour.
package unnamed

class ColorPair(@JvmField val handleColor: Long, @JvmField val backgroundColor: Long)
