// Stands in for Compose's Painter of a drawable resource: it keeps the resource id and draws nothing.
package unnamed

class IconPainter(@JvmField val resourceId: Int) : Painter()
