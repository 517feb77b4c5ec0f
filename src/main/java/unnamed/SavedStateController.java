/*
 * The store is built once, in the constructor, and the final field keeps that same instance for
 * the controller's life.
 */
package unnamed;

/**
 * Holds an owner's saved-state store, built over the given working part.
 */
public final class SavedStateController {
    public final SavedStateStore registry;

    public SavedStateController(SavedStateStoreImpl impl) {
        this.registry = new SavedStateStore(impl);
    }
}
