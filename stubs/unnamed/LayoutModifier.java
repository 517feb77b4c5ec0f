// Stands in for Compose's LayoutModifierNode (Compose is not served): a modifier node that measures its
// child with the constraints it chooses and gives back the size and placement of the result.
package unnamed;

public interface LayoutModifier {
    MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints);
}
