/*
 * Holds one listener in a final field. ResultRegistry.dispatchResult reads it and skips delivery
 * when it is null.
 */
package unnamed;

/**
 * The callback registered for one key of a {@link ResultRegistry}.
 */
public final class RegisteredCallback {
    public final ActivityResultListener callback;

    public RegisteredCallback(ActivityResultListener callback) {
        this.callback = callback;
    }
}
