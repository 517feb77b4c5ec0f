/*
 * Single shared gate to the main thread, built on a Handler of the main Looper.
 */
package com.vallania.sdk.base.common.executor;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread: at once when already there (execute), or queued (post). */
public final class MainThreadExecutor {
    public static final MainThreadExecutor INSTANCE = new MainThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private MainThreadExecutor() {
    }

    public void execute(Runnable task) {
        // On the main thread the task runs before execute returns; from any other thread it is
        // queued and execute returns at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    public void post(Runnable task) {
        // Always queues, even on the main thread, so the task runs after the current work
        // finishes.
        handler.post(task);
    }
}
