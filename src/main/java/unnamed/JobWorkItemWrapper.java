/*
 * Wraps a JobWorkItem as a GenericWorkItem. It returns the item's intent and completes the item
 * through the engine's current JobParameters.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.Intent;

public final class JobWorkItemWrapper implements GenericWorkItem {
    public final JobWorkItem workItem;
    public final WorkEngine engine;

    public JobWorkItemWrapper(WorkEngine workEngine, JobWorkItem jobWorkItem) {
        this.engine = workEngine;
        this.workItem = jobWorkItem;
    }

    @Override
    public final Intent getIntent() {
        return this.workItem.getIntent();
    }

    @Override
    public final void complete() {
        // Completion runs under the engine's lock. If params is null at that moment, nothing is
        // completed.
        synchronized (this.engine.lock) {
            JobParameters jobParameters = this.engine.params;
            if (jobParameters != null) {
                jobParameters.completeWork(this.workItem);
            }
        }
    }
}
