/*
 * Immutable pair of a scope object and an int kind, stored exactly as given; the class itself does
 * nothing with either value.
 */
package unnamed;

/**
 * One lambda class for several roles, selected by kind. Kind 17 produces the writers' coordinator of
 * a store's file storage that is shared across processes, within the store's scope; it holds what it
 * was built with.
 */
public final class MultiCaseLambda {
    public final Object scope;
    public final int kind;

    public MultiCaseLambda(Object scope, int kind) {
        this.scope = scope;
        this.kind = kind;
    }
}
