/*
 * Both paths go through the shared Handler from MainHandler.
 */
package com.lormetix.adn.thread;

import android.os.Looper;

/**
 * Runs work on the main thread: post always queues it, execute runs at once when already there.
 */
public final class MainThread {
    public static void post(Runnable runnable) {
        MainHandler.get().post(runnable);
    }

    public static void execute(Runnable runnable) {
        // Comparing loopers tells whether the caller is on the main thread; there the runnable
        // finishes before execute returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }
}
