/*
 * An immutable pair of references, the variables state and the sync dispatcher, so that listeners
 * reach both through one object.
 */
package unnamed;

/**
 * The parts of a messaging SDK instance that its listeners reach: the registered variables and the
 * dispatcher of its requests.
 */
public final class CleverTapCore {
    public final VariablesState variables;
    public final SyncDispatcher dispatcher;

    public CleverTapCore(VariablesState variables, SyncDispatcher dispatcher) {
        this.variables = variables;
        this.dispatcher = dispatcher;
    }
}
