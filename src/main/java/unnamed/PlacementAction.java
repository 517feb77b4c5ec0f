/*
 * A function object whose int kind picks the placement to perform when it is invoked with a
 * placement scope. target and owner are untyped and are cast for each kind, so each kind must be
 * built with objects of the matching types.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A placement block run in a placement scope; kind picks the placement. Kind 19 (ZIndexModifier's) places
 * the measured child at the origin with the modifier's zIndex.
 */
public final class PlacementAction implements Function1 {
    public final int kind;
    public final Object target;
    public final Object owner;

    public PlacementAction(int kind, Object target, Object owner) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object scope) {
        // Only kind 19 is handled. Any other kind throws IllegalStateException when the action is
        // invoked, not when it is constructed.
        switch (this.kind) {
            case 19:
                ((Placeable.PlacementScope) scope).place((Placeable) this.target, 0, 0, ((ZIndexModifier) this.owner).zIndex);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("No placement of kind " + this.kind);
        }
    }
}
