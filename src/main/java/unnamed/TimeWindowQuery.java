/*
 * Turns a time fixed at construction into a TimeWindow whenever the store applies this function.
 */
package unnamed;

/**
 * Reads the time window of client metrics that ends now. Nothing in the project names where the window's start is
 * kept, so the window carries only the end that the caller gave.
 */
public final class TimeWindowQuery implements StoreFunction {
    private final long nowMs;

    public TimeWindowQuery(long nowMs) {
        this.nowMs = nowMs;
    }

    @Override
    public Object apply(Object database) {
        // Every apply builds a new window with the same end.
        return new TimeWindow(nowMs);
    }
}
