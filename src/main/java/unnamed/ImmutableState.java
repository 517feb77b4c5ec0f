/*
 * Holds an object and an int kind, both fixed at construction; getValue returns the object and
 * ignores the kind.
 */
package unnamed;

/** A value that never changes, of the kind given. */
public final class ImmutableState implements StateValue {
    public final Object value;
    public final int kind;

    public ImmutableState(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
