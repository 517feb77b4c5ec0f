package unnamed;

/** The kind of stored rows that the delayed in-app DAO names; nothing reads it. */
public enum EventType {
    EVENTS
}
