/*
 * Makes every completion call tolerate a null future.
 */
package unnamed;

/** Completes the future that a resolver was handed: with a value, an error, or by cancelling it. */
public final class Completer {
    /** The future to complete; null when there is none. */
    public final CompleterFuture future;

    public Completer(CompleterFuture future) {
        this.future = future;
    }

    public boolean set(Object value) {
        // With no future this returns false; otherwise it returns whatever the future's own set
        // reports, for example false when the future is already done.
        return future != null && future.set(value);
    }

    public boolean setException(Throwable error) {
        return future != null && future.setException(error);
    }

    public boolean setCancelled() {
        // cancel(true) also asks the future to interrupt work that is still running.
        return future != null && future.cancel(true);
    }
}
