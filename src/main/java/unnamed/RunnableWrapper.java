/*
 * run switches on kind, but the default branch covers every value. Any kind, 0 or otherwise, runs
 * the task directly on the calling thread.
 */
package unnamed;

/**
 * Wraps a task handed to an executor; kind 0 runs the task as it is.
 */
public final class RunnableWrapper implements Runnable {
    public final Runnable task;
    public final int kind;

    public RunnableWrapper(Runnable task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                task.run();
        }
    }
}
