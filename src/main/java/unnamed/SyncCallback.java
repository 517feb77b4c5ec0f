/*
 * A single shared callback object with no state, used as the sync request's callback.
 */
package unnamed;

/**
 * The callback of the variables sync request: the sync needs no answer, so it keeps none.
 */
public final class SyncCallback {
    public static final SyncCallback INSTANCE = new SyncCallback();

    private SyncCallback() {
    }
}
