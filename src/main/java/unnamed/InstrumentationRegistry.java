/*
 * Holds the crash shield's shared state in static sets and a volatile switch; handleThrowable is
 * the entry point that records a crash.
 */
package unnamed;

import android.util.Log;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The crash shield: an object whose code threw is marked as crashing and skipped from then on,
 * and classes can be switched off or marked as failed.
 */
public final class InstrumentationRegistry {
    /**
     * Weak keys let a marked object be collected, and the synchronized wrapper guards concurrent
     * adds.
     */
    public static final Set crashingObjects = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    /**
     * Copy-on-write sets let reads go without locking, while each write copies the set.
     */
    public static final Set disabledClasses = new CopyOnWriteArraySet();
    public static final Set failedClasses = new CopyOnWriteArraySet();
    public static volatile boolean crashShieldEnabled;

    private InstrumentationRegistry() {}

    /** Marks the object as crashing when the shield is on; the error is logged, not rethrown. */
    public static void handleThrowable(Object owner, Throwable error) {
        // With the shield off, nothing is marked or logged and the error is dropped.
        if (!crashShieldEnabled) {
            return;
        }
        crashingObjects.add(owner);
        // owner must be non-null, since getClass would throw after the add.
        Log.w("CrashShield", "Crash in " + owner.getClass().getName(), error);
    }
}
