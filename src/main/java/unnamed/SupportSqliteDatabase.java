/*
 * A thin wrapper over an open framework database that forwards statements, queries and the
 * write-ahead logging check.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * An open SQLite database: statements and queries take their values as bound arguments.
 */
public final class SupportSqliteDatabase {
    public final SQLiteDatabase database;

    public SupportSqliteDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String sql, Object[] bindArgs) {
        // Each bind argument fills the next ? placeholder, in order.
        database.execSQL(sql, bindArgs);
    }

    public Cursor query(String sql, String[] selectionArgs) {
        // The returned cursor stays open until the caller closes it.
        return database.rawQuery(sql, selectionArgs);
    }

    public boolean isWriteAheadLoggingEnabled() {
        return database.isWriteAheadLoggingEnabled();
    }
}
