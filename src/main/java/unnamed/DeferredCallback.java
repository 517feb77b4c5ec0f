/*
 * The Runnable runs only when fire is given this holder, on the calling thread, and again on every
 * later fire.
 */
package unnamed;

/**
 * A callback whose call is put off until it is fired.
 */
public final class DeferredCallback {
    public final Runnable callback;

    public DeferredCallback(Runnable callback) {
        this.callback = callback;
    }

    /** Runs the put-off callback. */
    public static void fire(DeferredCallback deferred) {
        deferred.callback.run();
    }
}
