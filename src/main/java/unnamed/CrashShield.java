/*
 * Exposes the instrumentation registry's failed, disabled and crashing sets under this name and
 * passes crashes to the registry's handler. markFailed puts a class in the failed set and logs a
 * warning with the class name and the throwable.
 */
package unnamed;

import android.util.Log;

import java.util.Set;

/**
 * Keeps a crash inside a guarded class from reaching the app: a class whose reflective step failed
 * is skipped from then on (the instrumentation's failed set). Its guarded start-up steps are skipped
 * for the classes in disabledClasses, and hand a failure to the instrumentation's crash handling.
 */
public final class CrashShield {
    /**
     * These fields hold the registry's own set objects, so an entry added through either name is
     * seen through both.
     */
    public static final Set failedClasses = InstrumentationRegistry.failedClasses;
    public static final Set disabledClasses = InstrumentationRegistry.disabledClasses;
    /** The classes and objects that crashed: handleThrowable records them here. */
    public static final Set crashingClasses = InstrumentationRegistry.crashingObjects;
    /** Set once the crash shield has been started. */
    public static volatile boolean enabled;

    private CrashShield() {
    }

    public static void handleThrowable(Object owner, Throwable throwable) {
        InstrumentationRegistry.handleThrowable(owner, throwable);
    }

    public static void markFailed(Class owner, Throwable throwable) {
        failedClasses.add(owner);
        Log.w("CrashShield", "failed in " + owner.getName(), throwable);
    }
}
