/*
 * Holds one mutable callback reference that any code holding this object may replace or clear.
 */
package unnamed;

/**
 * Holds the callback that a dispatch hands its value to; it may be unset (null).
 */
public final class CallbackHolder {
    public Object callback;

    public CallbackHolder(Object callback) {
        this.callback = callback;
    }
}
