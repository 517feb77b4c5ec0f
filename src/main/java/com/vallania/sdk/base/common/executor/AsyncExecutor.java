/*
 * Runs SDK work on a shared cached pool of daemon threads, named with a running count, so the pool
 * never keeps the process alive. Each task is wrapped so that a throw is logged under the task's
 * name instead of ending the thread. execute reports whether the pool took the task, submit is the
 * same call, and executeTask chooses between the pool and the caller's thread.
 */
package com.vallania.sdk.base.common.executor;

import com.vallania.sdk.base.common.logging.VallaniaLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's background threads. Each task carries a name for the logs; a task that throws is
 * logged and does not take its thread down.
 */
public final class AsyncExecutor {
    private static final AtomicInteger COUNT = new AtomicInteger();
    /**
     * A cached pool reuses idle threads and adds new ones without a limit; thread names run
     * vallania-async-1, vallania-async-2 and so on.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "vallania-async-" + COUNT.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    });

    private AsyncExecutor() {
    }

    /** Returns false when the pool does not take the task. */
    public static boolean execute(Runnable task, String name) {
        // A null task is refused the same way as one the pool rejects.
        if (task == null) {
            return false;
        }
        try {
            POOL.execute(() -> {
                try {
                    task.run();
                } catch (Throwable e) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "task " + name + " failed", e);
                }
            });
            return true;
        } catch (RejectedExecutionException e) {
            return false;
        }
    }

    public static boolean submit(Runnable task, String name) {
        return execute(task, name);
    }

    /** Runs the task in the background, or on the calling thread when async is false. */
    public static void executeTask(Runnable task, boolean async) {
        if (task == null) {
            return;
        }
        // Background tasks are logged under the name "task", and the caller cannot learn whether
        // the pool took them.
        if (async) {
            execute(task, "task");
        } else {
            // On this path a throw from the task reaches the caller, since no logging wrapper is
            // added.
            task.run();
        }
    }
}
