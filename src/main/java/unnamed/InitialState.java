/*
 * Holds only the int kind, fixed at construction; two instances with equal kinds stay distinct
 * objects.
 */
package unnamed;

/**
 * The initial state that an entry decoder starts from, tagged with the kind of its store (19 for the
 * resource holder's); nothing describes more of it.
 */
public final class InitialState {
    public final int kind;

    public InitialState(int kind) {
        this.kind = kind;
    }
}
