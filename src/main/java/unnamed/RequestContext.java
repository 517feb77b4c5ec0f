/*
 * Carries the request's coroutine Job. Waiting on or cancelling the request's execution goes
 * through executionJob.
 */
package unnamed;

import kotlinx.coroutines.Job;

/**
 * A request in flight: the job that runs its execution.
 */
public final class RequestContext {
    public final Job executionJob;

    public RequestContext(Job executionJob) {
        this.executionJob = executionJob;
    }
}
