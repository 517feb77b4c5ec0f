/*
 * Mutable scheduling fields shared under stateLock; state starts at the given value, while
 * runnerJob, pendingWork and closeCause start null.
 */
package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The recomposer's scheduling state: the job that runs its recompositions, the work waiting for
 * it, its state and, once it is shut down, the cause. Every change is made under stateLock.
 */
public final class RecomposeScheduler {
    public final Object stateLock = new Object();
    public final MutableStateFlow<Object> state;
    public Job runnerJob;
    public Object pendingWork;
    public Throwable closeCause;

    public RecomposeScheduler(Object initialState) {
        // A MutableStateFlow lets observers collect each change of state.
        this.state = StateFlowKt.MutableStateFlow(initialState);
    }
}
