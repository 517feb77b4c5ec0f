/*
 * Layout modifier that measures its single child with the incoming constraints and reports that
 * size unchanged. Placement is left to a PlacementAction holding the placeable and this node, and
 * toString prints, for example, "ZIndexModifier(zIndex=1.5)".
 */
package unnamed;

public final class ZIndexModifier extends ModifierNode implements LayoutModifier {
    public float zIndex;

    @Override
    public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        Placeable placeable = measurable.getAt(constraints);
        return MeasureScope.layout(measureScope, placeable.width, placeable.height, new PlacementAction(19, placeable, this));
    }

    @Override
    public final String toString() {
        return EffectsUtils.appendFloatChar(new StringBuilder("ZIndexModifier(zIndex="), this.zIndex, ')');
    }
}
