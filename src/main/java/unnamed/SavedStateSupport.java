/*
 * The class cannot be instantiated; everything here is static.
 */
package unnamed;

/**
 * The keys under which a view model's extras carry its saved-state owner, its store owner and its
 * default arguments, and the switch that enables saved-state handles for an owner.
 */
public final class SavedStateSupport {
    /**
     * Each key is a fresh Object, so a lookup matches only by identity: no other object, even
     * another plain Object, equals it.
     */
    public static final Object SAVED_STATE_OWNER_KEY = new Object();
    public static final Object VIEW_MODEL_STORE_OWNER_KEY = new Object();
    public static final Object DEFAULT_ARGS_KEY = new Object();

    private SavedStateSupport() {
    }

    /** Enables saved-state handles for the owner: nothing names what enabling does, so it does nothing. */
    public static void enableSavedStateHandles(SavedStateOwner owner) {
    }
}
