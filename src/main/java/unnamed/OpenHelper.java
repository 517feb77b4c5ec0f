/*
 * Interface a database helper implements: get a writable database, toggle write-ahead logging, and
 * close it.
 */
package unnamed;

/**
 * A database helper as its users see it: the writable database, the write-ahead-log setting and
 * close.
 */
public interface OpenHelper {
    void close();

    SupportSqliteDatabase getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
