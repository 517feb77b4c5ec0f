/*
 * A single final WorkManager reference, which WorkCanceller.cancel reads to cancel by id.
 */
package unnamed;

import androidx.work.WorkManager;

/**
 * The work manager whose work is stopped and cancelled by id.
 */
public final class WorkProcessor {
    public final WorkManager workManager;

    public WorkProcessor(WorkManager workManager) {
        this.workManager = workManager;
    }
}
