/*
 * Read and write params only while holding lock, so a job's start and end are seen consistently.
 */
package unnamed;

import android.app.job.JobParameters;

/**
 * The job engine of a job intent service: the parameters of the job that runs now (null when no
 * job runs), guarded by its lock.
 */
public final class WorkEngine {
    public final Object lock = new Object();
    public JobParameters params;
}
