/*
 * Lazily creates one shared Handler bound to the main looper.
 */
package com.lormetix.adn.thread;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler {
    private static volatile Handler handler;

    public static Handler get() {
        if (handler == null) {
            // The volatile field plus the second null check under the lock leave racing first
            // callers with a single Handler.
            synchronized (MainHandler.class) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }
}
