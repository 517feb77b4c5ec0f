package unnamed;

import android.util.Log;

import java.util.Set;

/**
 * Keeps a crash inside a guarded class from reaching the app: a class whose reflective step failed
 * is skipped from then on (the instrumentation's failed set).
 */
public final class CrashShield {
    public static final Set failedClasses = InstrumentationRegistry.failedClasses;

    private CrashShield() {
    }

    public static void markFailed(Class owner, Throwable throwable) {
        failedClasses.add(owner);
        Log.w("CrashShield", "failed in " + owner.getName(), throwable);
    }
}
