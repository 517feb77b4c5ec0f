/*
 * Runs named operations on its executor and catches any RuntimeException from each one, so a
 * failing operation does not stop the ones after it.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * One feature's task line: runs the operations handed to it one after another on the feature's
 * own thread. An operation that fails is logged under its task name and the line goes on.
 */
public final class FocusListener {
    public final String feature;
    public final Executor executor;

    public FocusListener(String feature, Executor executor) {
        this.feature = feature;
        this.executor = executor;
    }

    public void execute(final String taskName, final Runnable operation) {
        // The operation runs later on the executor's thread, so execute returns at once; the order
        // of operations is the executor's own.
        executor.execute(() -> {
            try {
                operation.run();
            } catch (RuntimeException e) {
                EventLogger.w(feature, "Task " + taskName + " failed", e);
            }
        });
    }
}
