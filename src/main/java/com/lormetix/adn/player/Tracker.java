/*
 * Logs every task handed to it at debug level, then runs it only when it is a Runnable.
 */
package com.lormetix.adn.player;

import android.util.Log;

/**
 * Runs the tasks that waited for the native library.
 */
public final class Tracker {
    public static void handle(Object task) {
        Log.d("LormeTix", "pending task " + task);
        if (task instanceof Runnable) {
            ((Runnable) task).run();
        }
    }
}
