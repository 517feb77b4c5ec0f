/*
 * Wraps a coroutine Job in a Runnable so that code taking plain tasks can cancel it.
 */
package unnamed;

import kotlinx.coroutines.Job;

/** Cancels the job, when there is one. kind tells the callers apart. */
public final class JobCancelTask implements Runnable {
    private final Job job;
    public final int kind;

    public JobCancelTask(Job job, int kind) {
        this.job = job;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (job != null) {
            // A null cause makes the job cancel with a default cancellation exception.
            job.cancel(null);
        }
    }
}
