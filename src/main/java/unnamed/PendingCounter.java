/*
 * Pairs a mutable count of remaining steps with a listener; nothing in this class decrements the
 * count or calls the listener.
 */
package unnamed;

/**
 * Counts down the steps still to come and tells the listener when none is left.
 */
public final class PendingCounter {
    public int remaining;
    public final Listener listener;

    public PendingCounter(int remaining, Listener listener) {
        this.remaining = remaining;
        this.listener = listener;
    }

    /** Told when the count has reached zero. */
    public interface Listener {
        void onCountReached();
    }
}
