/*
 * An immutable triple fixed at construction, holding the row id, transport context and event
 * record; none is checked for null.
 */
package unnamed;

/** An event read back from the store: its row id, its transport context and the event. */
public final class StoredEvent {
    public final long id;
    public final TransportContext context;
    public final EventRecord event;

    public StoredEvent(long id, TransportContext context, EventRecord event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
