/*
 * Each constant carries the table name that EventDao inserts into and deletes from.
 */
package unnamed;

/** The kind of stored rows, with the table that holds them. */
public enum EventType {
    EVENTS("events");

    public final String tableName;

    EventType(String tableName) {
        this.tableName = tableName;
    }
}
