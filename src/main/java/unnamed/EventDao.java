/*
 * Inserts and clears rows of the event store through the shared DatabaseHelper, with one table per
 * EventType.
 */
package unnamed;

import android.content.ContentValues;

/**
 * The event store's rows of each kind: a row is added with its data and time, and a kind's rows
 * are removed together. The crypt handler that the store's owner sets (null until then) is the
 * one its migration re-seals rows with; add stores the data as given.
 */
public final class EventDao {
    public final DatabaseHelper dbHelper;
    public final EventLogger logger;
    public JsonValidators encryption;

    public EventDao(DatabaseHelper dbHelper, EventLogger logger) {
        this.dbHelper = dbHelper;
        this.logger = logger;
    }

    /** Adds a row holding the data to the kind's table. */
    public void add(String data, EventType eventType) {
        ContentValues values = new ContentValues();
        values.put("data", data);
        // created_at is the wall-clock time in milliseconds at the moment of the insert, not a
        // time the caller supplies.
        values.put("created_at", System.currentTimeMillis());
        dbHelper.getWritableDatabase().insert(eventType.tableName, null, values);
    }

    /** Removes every row of the kind's table. */
    public void remove(EventType eventType) {
        // A null where clause deletes every row in the table; the table itself stays.
        dbHelper.getWritableDatabase().delete(eventType.tableName, null, null);
    }
}
