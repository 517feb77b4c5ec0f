/*
 * A static pass-through to Schedulers.schedule, with the configuration, database and scheduler
 * list passed unchanged.
 */
package unnamed;

import androidx.work.Configuration;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;

import java.util.List;

/** The work runtime's update step: schedules the eligible work again on the given schedulers. */
public final class WorkerUpdater {
    private WorkerUpdater() {
    }

    /**
     * The scheduler list is a raw List, so its element type is not checked here.
     */
    public static void schedule(Configuration configuration, WorkDatabase workDatabase, List schedulers) {
        Schedulers.schedule(configuration, workDatabase, schedulers);
    }
}
