package unnamed;

import android.util.Log;

import java.util.Set;

/**
 * Keeps a crash inside a guarded class from reaching the app: a class whose reflective step failed
 * is skipped from then on (the instrumentation's failed set), and a crashing class is recorded in
 * the crash guard's set and skipped too.
 */
public final class CrashShield {
    public static final Set failedClasses = InstrumentationRegistry.failedClasses;
    public static final Set<Object> crashingClasses = CrashGuard.crashingClasses;

    private CrashShield() {
    }

    public static void markFailed(Class owner, Throwable throwable) {
        failedClasses.add(owner);
        Log.w("CrashShield", "failed in " + owner.getName(), throwable);
    }

    public static void handleThrowable(Object owner, Throwable throwable) {
        CrashGuard.handleThrowable(owner, throwable);
    }
}
