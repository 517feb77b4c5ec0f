/*
 * After construction only value changes: kind stays fixed, and value starts null until a step sets
 * it.
 */
package unnamed;

/**
 * A value that a function and the steps it starts share and set: the caller reads what the steps
 * put there. The kind says what is kept (0: an object).
 */
public final class ValueRef {
    public final int kind;
    public Object value;

    public ValueRef(int kind) {
        this.kind = kind;
    }
}
