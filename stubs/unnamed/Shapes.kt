// Stands in for Compose's RectangleShape.
package unnamed

object Shapes {
    @JvmField val rectangle: Any = "Rectangle"
}
