/*
 * Holds a period's prepared and released flags and, on the first successful prepare, hands itself
 * to the callback.
 */
package unnamed;

/**
 * A period of media that loads in steps: it prepares once (unless released) and tells its
 * callback; a deferred retry waits for the next load.
 */
public class MediaLoadingPeriod {
    public final LoadingCallback callback;
    public boolean pendingDeferredRetry;
    public boolean prepared;
    public boolean released;

    public MediaLoadingPeriod(LoadingCallback callback) {
        this.callback = callback;
    }

    /**
     * Both flags are checked and prepared is set before onPrepared, so a call made again from
     * inside onPrepared returns at once and the callback hears each period once.
     */
    public void maybeFinishPrepare() {
        if (released || prepared) {
            return;
        }
        prepared = true;
        callback.onPrepared(this);
    }
}
