/*
 * Returns a Runnable that runs the given one and logs any Throwable instead of letting it reach
 * the calling thread.
 */
package com.vallania.sdk.base.common.executor;

import com.vallania.sdk.base.common.logging.VallaniaLog;

/** Wraps work so that its failure is logged instead of thrown; null stays null. */
public final class ExecutorUtil {
    private ExecutorUtil() {
    }

    public static Runnable wrap(Runnable task) {
        // Null in gives null out, so callers must still check before running the result.
        if (task == null) {
            return null;
        }
        return () -> {
            try {
                task.run();
            } catch (Throwable e) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "wrapped task failed", e);
            }
        };
    }
}
