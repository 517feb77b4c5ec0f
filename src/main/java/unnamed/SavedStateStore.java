package unnamed;

/**
 * An owner's store of saved state, over its working part; it tells whether saved-state handles
 * are enabled for the owner.
 */
public final class SavedStateStore {
    public final SavedStateStoreImpl impl;
    public boolean handlesEnabled;

    public SavedStateStore(SavedStateStoreImpl impl) {
        this.impl = impl;
    }
}
