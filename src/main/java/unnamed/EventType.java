package unnamed;

/** The kinds of stored rows of the messaging SDK, each with its table. */
public enum EventType {
    EVENTS("events");

    public final String tableName;

    EventType(String tableName) {
        this.tableName = tableName;
    }
}
