/*
 * Immutable; holds only an end time in milliseconds, with no start.
 */
package unnamed;

/** The time window that client metrics cover, up to endMs. */
public final class TimeWindow {
    public final long endMs;

    public TimeWindow(long endMs) {
        this.endMs = endMs;
    }
}
