/*
 * A single final reference to the database, set in the constructor.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

/**
 * The work scheduler's database, from which the alarm ids are handed out.
 */
public final class WorkHolder {
    public final WorkDatabase workDatabase;

    public WorkHolder(WorkDatabase workDatabase) {
        this.workDatabase = workDatabase;
    }
}
