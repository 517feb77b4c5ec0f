// Stands in for Compose's layout coordinates as a size-change callback gets them (the layout
// coordinates holder), and the positionInRoot function that reads the position.
package unnamed

typealias LayoutInfo = LayoutCoordinatesHolder

fun positionInRoot(info: LayoutInfo): Long = info.rootPosition
