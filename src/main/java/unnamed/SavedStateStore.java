/*
 * SavedStateController creates one of these per controller, passing in its implementation.
 */
package unnamed;

/**
 * An owner's store of saved state, over its working part.
 */
public final class SavedStateStore {
    public SavedStateStore(SavedStateStoreImpl impl) {
    }
}
