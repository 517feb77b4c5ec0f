/*
 * Wraps one SQLite database for the event store: work runs through inTransaction, which commits
 * only when the function returns normally, and findContextId looks up a transport context row
 * inside such work. Dropped-event counts live only in memory and are updated under the instance
 * lock.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The event store over one SQLite database (its transport_contexts and events tables as ResultDispatcher writes them).
 * Nothing in the project names the default payload encoding or the table that dropped counts go to: DEFAULT_ENCODING
 * stays null until the code that opens the store sets it, and dropped counts are kept here per source and reason.
 */
public final class EventStore {
    /** The encoding of stored payloads whose encoding name is null. */
    public static PayloadEncoding DEFAULT_ENCODING;

    public final EventStoreConfig config;
    public final WallClock clock;
    public final Supplier<String> nameSupplier;
    /** Dropped event counts, by source and then by reason. */
    public final Map<String, Map<Payload, Long>> dropped = new HashMap<>();
    private final SQLiteDatabase database;

    public EventStore(SQLiteDatabase database, EventStoreConfig config, WallClock clock, Supplier<String> nameSupplier) {
        this.database = database;
        this.config = config;
        this.clock = clock;
        this.nameSupplier = nameSupplier;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /** Runs the function on the database in one transaction and hands back its result. */
    public Object inTransaction(StoreFunction function) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            // If apply throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // work back; the exception then reaches the caller.
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** Adds count to the events of source dropped for reason. */
    public synchronized void recordDropped(long count, Payload reason, String source) {
        // merge with Long::sum adds to any existing count: recording 3 and then 2 for the same
        // source and reason leaves 5, and a new pair starts at the given count.
        Map<Payload, Long> byReason = dropped.computeIfAbsent(source, key -> new HashMap<>());
        byReason.merge(reason, count, Long::sum);
    }

    /** The row id of the stored context with this backend, priority and extras; null when there is none. */
    public static Long findContextId(SQLiteDatabase database, TransportContext context) {
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        String priority = String.valueOf(PriorityMapping.toValue(context.priority));
        String[] args;
        // SQL equality never matches NULL, so null extras need the "is null" clause instead of a
        // bound argument.
        if (context.extras == null) {
            selection.append(" and extras is null");
            args = new String[]{context.backendName, priority};
        } else {
            selection.append(" and extras = ?");
            // Extras are compared as Base64 text encoded with flags 0, so a row matches only if it
            // stores its extras in that same encoding.
            args = new String[]{context.backendName, priority, Base64.encodeToString(context.extras, 0)};
        }
        Cursor cursor = database.query("transport_contexts", new String[]{"rowid"}, selection.toString(), args, null, null, null);
        try {
            // Only the first matching row is read, and no row gives null; the finally block closes
            // the cursor on both paths.
            return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
        }
    }
}
