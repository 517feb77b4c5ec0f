package unnamed;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps a crash inside a guarded class from reaching the app: the class is recorded as crashing
 * and its guarded steps are skipped from then on.
 */
public final class CrashGuard {
    public static final Set<Object> crashingClasses = Collections.synchronizedSet(new HashSet<>());

    private CrashGuard() {
    }

    public static void handleThrowable(Object owner, Throwable throwable) {
        crashingClasses.add(owner);
        Log.w("CrashGuard", "crash in " + owner, throwable);
    }
}
