/*
 * An immutable count of dropped events, paired with their reason; both are set at construction.
 */
package unnamed;

/** How many events of one source were dropped for one reason. */
public final class DroppedEvent {
    public final long count;
    public final Payload reason;

    public DroppedEvent(long count, Payload reason) {
        this.count = count;
        this.reason = reason;
    }
}
