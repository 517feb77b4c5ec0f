/*
 * Declares a single setter through which an implementer accepts a ShapeAppearance.
 */
package unnamed;

public interface ShapeAppearanceTarget {
    void setShapeAppearanceModel(ShapeAppearance shapeAppearance);
}
