// Stands in for Compose Material's Shapes: the theme's shape of buttons (Material's small shape).
package unnamed

class ShapeSet(@JvmField val buttonShape: Shape)
