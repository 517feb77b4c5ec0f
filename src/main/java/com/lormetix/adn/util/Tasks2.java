/*
 * The gradient parsing and the callback both run on the executor's thread, and an exception from
 * gradient skips the callback.
 */
package com.lormetix.adn.util;

import java.util.concurrent.Executor;

/**
 * Resolves a gradient value on an executor and hands the result to a callback there.
 */
public final class Tasks2 {
    public interface TaskCallback {
        void onResult(Object[] values);
    }

    public static void run(JsonValues.Value value, Executor executor, TaskCallback callback) {
        executor.execute(() -> callback.onResult(value.gradient()));
    }
}
