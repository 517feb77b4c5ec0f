package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The working part of an owner's saved-state store: it belongs to the owner and runs onAttach once
 * when the owner attaches it.
 */
public final class SavedStateStoreImpl {
    public final SavedStateOwner owner;
    public final Function0<?> onAttach;
    public boolean attached;

    public SavedStateStoreImpl(SavedStateOwner owner, Function0<?> onAttach) {
        this.owner = owner;
        this.onAttach = onAttach;
    }

    /** Runs onAttach and marks the store attached; a second call does nothing. */
    public final void attach() {
        if (attached) {
            return;
        }
        onAttach.invoke();
        attached = true;
    }
}
