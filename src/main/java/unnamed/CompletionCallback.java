/*
 * A completion handler selected by kind. Only kind 5 does anything; every other kind returns Unit
 * with no effect.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs when a job completes, by kind. Kind 5: the recompose scheduler's runner job ended after its
 * effect job did, so the scheduler records the effect job's cause and is shut down.
 */
public final class CompletionCallback implements Function1<Throwable, Unit> {
    public final int kind;
    public final Object target;
    public final Throwable cause;

    public CompletionCallback(int kind, Object target, Throwable cause) {
        this.kind = kind;
        this.target = target;
        this.cause = cause;
    }

    @Override
    public Unit invoke(Throwable runnerCause) {
        if (kind == 5) {
            RecomposeScheduler scheduler = (RecomposeScheduler) target;
            // closeCause and the ShutDown state are written together under stateLock, so other
            // holders of that lock never see one without the other. The cause recorded is the one
            // stored at construction, not the runnerCause argument.
            synchronized (scheduler.stateLock) {
                scheduler.closeCause = cause;
                scheduler.state.setValue(SchedulerState.ShutDown);
            }
        }
        return Unit.INSTANCE;
    }
}
