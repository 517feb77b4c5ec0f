/*
 * Wraps a Kotlin no-argument callback; each attach call invokes it once, on the caller's thread,
 * and discards its result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The working part of an owner's saved-state store: it runs onAttach when the owner attaches it.
 */
public final class SavedStateStoreImpl {
    public final Function0<?> onAttach;

    public SavedStateStoreImpl(SavedStateOwner owner, Function0<?> onAttach) {
        this.onAttach = onAttach;
    }

    /** Runs onAttach. */
    public final void attach() {
        // Any exception the hook throws propagates to attach's caller.
        onAttach.invoke();
    }
}
