/*
 * Wraps a pooled Room query so it can be passed wherever a SupportSQLiteQuery is expected, and
 * hands SQL, argument count and binding to that query. acquire takes a query from Room's pool, and
 * release hands it back, after which the wrapped query can be given out again by a later acquire.
 */
package unnamed;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * A pooled Room query with its bound arguments (the argument count first, as the callers give it);
 * released back to the pool when read.
 */
public final class BoundQuery implements SupportSQLiteQuery {
    public final RoomSQLiteQuery query;

    private BoundQuery(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static BoundQuery acquire(int argCount, String sql) {
        return new BoundQuery(RoomQuery.acquire(argCount, sql));
    }

    public void bindString(int index, String value) {
        query.bindString(index, value);
    }

    public void release() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}
