/*
 * Runs one Work on the background pool and hands its result to the Callback on the main thread.
 */
package com.vallania.sdk.base.common.executor;

/** One piece of work off the main thread whose result goes to its callback on the main thread. */
public class BackgroundTask {
    public interface Work {
        Object run();
    }

    public interface Callback {
        void onResult(Object result);
    }

    public final Work work;
    /**
     * Read only when the work finishes, so it may be set after start; when it is null, the result
     * is dropped.
     */
    public Callback callback;

    public BackgroundTask(Work work) {
        this.work = work;
    }

    public void start() {
        AsyncExecutor.execute(() -> {
            // If run throws, the background wrapper logs it and the callback is never called.
            Object result = work.run();
            Callback target = callback;
            if (target != null) {
                MainThreadExecutor.INSTANCE.execute(() -> target.onResult(result));
            }
        }, "BackgroundTask");
    }
}
