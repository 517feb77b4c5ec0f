/*
 * Holds one reference that is set once in the constructor; null is accepted.
 */
package unnamed;

/**
 * A result that IntentContract.createFallback gives at once, without launching the Intent.
 */
public final class SyncResult {
    public final Object value;

    public SyncResult(Object value) {
        this.value = value;
    }
}
