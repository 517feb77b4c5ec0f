/*
 * Installed as an uncaught-exception handler, it writes a JSON crash report and then chains to the
 * handler that was in place before, so that handler still sees the crash.
 */
package unnamed;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's crash handler: an uncaught exception is stored as a crash report ("crash_log_" + time
 * + ".json": its time in seconds, reason and call stack), then handed to the handler that was the
 * default before. One instance at most is installed, under lock.
 */
public final class CrashHandlerHolder implements Thread.UncaughtExceptionHandler {
    public static final Object lock = new Object();
    public static CrashHandlerHolder instance;

    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandlerHolder(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        JSONObject report = new JSONObject();
        try {
            // Integer division turns milliseconds into whole seconds and drops the remainder: 5999
            // ms becomes 5.
            report.put("timestamp", System.currentTimeMillis() / 1000);
            report.put("reason", throwable.toString());
            report.put("callstack", Log.getStackTraceString(throwable));
            CloseUtils.saveReport("crash_log_", report);
        } catch (JSONException ignored) {
        }
        // A JSONException skips only the save, so a crash still reaches this call. When the
        // previous handler is null, the saved report is the only action taken.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
