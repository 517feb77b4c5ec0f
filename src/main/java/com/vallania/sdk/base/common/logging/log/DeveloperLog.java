/*
 * Writes debug lines under the caller's tag; a null message is written as "null" rather than
 * failing.
 */
package com.vallania.sdk.base.common.logging.log;

import android.util.Log;

/** Debug lines for the SDK's developers, under the caller's tag. */
public final class DeveloperLog {
    private DeveloperLog() {
    }

    public static void LogD(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
