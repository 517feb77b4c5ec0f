// Stands in for the Facebook SDK's settings holder (short name y): a() is the application context the SDK was started with,
// c() the executor of its background work (one thread, in order).
package com.facebook;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class y {
    public static volatile Context applicationContext;

    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "facebook-sdk");
        thread.setDaemon(true);
        return thread;
    });

    private y() {
    }

    public static Context a() {
        return applicationContext;
    }

    public static Executor c() {
        return EXECUTOR;
    }
}
