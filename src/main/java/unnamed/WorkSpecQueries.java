/*
 * Holds only the database reference; no query runs at construction.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

/**
 * The work spec queries of a work database: the queries run on that database.
 */
public final class WorkSpecQueries {
    public final WorkDatabase database;

    public WorkSpecQueries(WorkDatabase database) {
        this.database = database;
    }
}
