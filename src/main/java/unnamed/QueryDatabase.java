/*
 * Wraps a Room database for raw queries; call ensureReady before query, since it throws when the
 * thread is inside a suspending transaction.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * A Room database that runs bound queries: it is made ready for a query first (no query inside a
 * suspending transaction), then the query gives its cursor.
 */
public final class QueryDatabase {
    public final RoomDatabase database;

    public QueryDatabase(RoomDatabase database) {
        this.database = database;
    }

    public void ensureReady() {
        database.assertNotSuspendingTransaction();
    }

    public Cursor query(SupportSQLiteQuery query) {
        // The null is the absent cancellation signal; the caller owns the returned cursor and must
        // close it.
        return database.query(query, null);
    }
}
