/*
 * Pairs a WorkManager Scheduler with one WorkSpec; both references are final and set only in the
 * constructor.
 */
package unnamed;

import androidx.work.impl.Scheduler;
import androidx.work.impl.model.WorkSpec;

/**
 * A work item and the scheduler that is to take it.
 */
public final class TaskSchedule {
    public final Scheduler scheduler;
    public final WorkSpec task;

    public TaskSchedule(Scheduler scheduler, WorkSpec task) {
        this.scheduler = scheduler;
        this.task = task;
    }
}
