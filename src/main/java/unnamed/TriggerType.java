/*
 * Each run of task checks the process-error list once; scheduling it on executor is left to
 * callers. lastReportedStack is shared across runs, so a hang that lasts over several polls
 * produces one report until the main thread's stack changes. The poll does not block on anything;
 * if nothing is wrong it returns after one system query.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The hang (ANR) poll: task asks the system whether this process is not responding and stores a
 * hang report ("anr_log_" + time + ".json": its time in seconds, the system's reason and the main
 * thread's call stack) once for each new call stack; executor is the one thread it is scheduled on.
 */
public final class TriggerType {
    /**
     * The thread is a daemon, so a pending poll never keeps the process alive at exit. Polls
     * scheduled on this single thread never run at the same time.
     */
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "anr-poll");
        thread.setDaemon(true);
        return thread;
    });
    public static final Runnable task = TriggerType::checkProcessError;
    /**
     * The field is volatile, so a write from one thread is seen by the next read. It starts null,
     * so the first stack found always differs from it.
     */
    static volatile String lastReportedStack;

    private TriggerType() {
    }

    static void checkProcessError() {
        // If the context is null, this run ends with no report, and the next scheduled run tries
        // again.
        Context context = com.facebook.y.a();
        if (context == null) {
            return;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getProcessesInErrorState returns null when no process is in an error state, which is the
        // usual case, so the poll stops here.
        List<ActivityManager.ProcessErrorStateInfo> errors = manager == null ? null : manager.getProcessesInErrorState();
        if (errors == null) {
            return;
        }
        for (ActivityManager.ProcessErrorStateInfo info : errors) {
            // Only this process's not-responding entries count. Crash entries and other processes'
            // entries are skipped.
            if (info.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING || info.pid != Process.myPid()) {
                continue;
            }
            StringBuilder stack = new StringBuilder();
            for (StackTraceElement element : Looper.getMainLooper().getThread().getStackTrace()) {
                stack.append(element).append('\n');
            }
            String callstack = stack.toString();
            // An identical stack means the hang is the one already saved, so no second file is
            // written for it.
            if (callstack.equals(lastReportedStack)) {
                continue;
            }
            lastReportedStack = callstack;
            JSONObject report = new JSONObject();
            try {
                // The value is whole seconds: for example, 12345678 ms is stored as 12345.
                report.put("timestamp", System.currentTimeMillis() / 1000);
                report.put("reason", info.shortMsg);
                report.put("callstack", callstack);
                // A JSONException from put is swallowed. lastReportedStack was already updated, so
                // that stack is not reported again on later polls.
                CloseUtils.saveReport("anr_log_", report);
            } catch (JSONException ignored) {
            }
        }
    }
}
