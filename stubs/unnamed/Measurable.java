// Stands in for Compose's Measurable (Compose is not served): a child that a layout measures; getAt is
// Compose's measure(constraints), giving the measured Placeable, and get() its parent data (ValueSource).
package unnamed;

public interface Measurable extends ValueSource {
    @Override
    Placeable getAt(long constraints);
}
