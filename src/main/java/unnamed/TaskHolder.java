/*
 * Exposes AbstractFuture's protected completion methods so that a task can finish the holder from
 * outside.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * A future that a task completes: either with its result, or by following another future.
 */
public final class TaskHolder extends AbstractFuture {

    /** From now on this holder completes as the given future does. */
    @Override
    public boolean setFuture(ListenableFuture future) {
        // Guava returns false here when this future already has a result or already follows
        // another future.
        return super.setFuture(future);
    }

    /** Completes this holder with the task's result. */
    public void complete(TaskResult result) {
        set(result);
    }
}
