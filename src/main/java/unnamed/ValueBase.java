/*
 * An immutable int tag, set once by each subclass's constructor call.
 */
package unnamed;

/**
 * Base of the value holders; kind tells which one a holder is.
 */
public abstract class ValueBase {
    public final int kind;

    public ValueBase(int kind) {
        this.kind = kind;
    }
}
