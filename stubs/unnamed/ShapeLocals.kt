// Stands in for Compose Material's LocalShapes: the theme's shapes, whose default is Material's (small
// components with 4 dp corners).
package unnamed

object ShapeLocals {
    @JvmField val shapes = LocalValueHolder({ ShapeSet(Shape(4.0f)) })
}
