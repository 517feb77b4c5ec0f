/*
 * Forwards crash handling to InstrumentationRegistry and exposes the registry's own
 * crashing-objects set, so this class and the registry share one set rather than keeping separate
 * copies.
 */
package unnamed;

import java.util.Set;

/**
 * Keeps a crash inside a guarded class from reaching the app: the instrumentation's crash shield
 * (InstrumentationRegistry) under the name DispatchRunnable uses. While the shield is on, the class
 * is recorded as crashing and its guarded steps are skipped from then on.
 */
public final class CrashGuard {
    public static final Set<Object> crashingClasses = InstrumentationRegistry.crashingObjects;

    private CrashGuard() {
    }

    public static void handleThrowable(Object owner, Throwable throwable) {
        InstrumentationRegistry.handleThrowable(owner, throwable);
    }
}
