/*
 * A single final reference to the store, set once in the constructor and never replaced.
 */
package unnamed;

/**
 * The messaging SDK's variables: the store that keeps their values.
 */
public final class VariablesHolder {
    public final VariablesStore store;

    public VariablesHolder(VariablesStore store) {
        this.store = store;
    }
}
