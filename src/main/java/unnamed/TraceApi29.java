/*
 * A static wrapper over android.os.Trace's async end call.
 */
package unnamed;

import android.os.Trace;

/**
 * Async trace calls of API 29 and later.
 */
public final class TraceApi29 {
    private TraceApi29() {
    }

    public static void endAsyncSection(int cookie, String methodName) {
        // Trace takes the name before the cookie, and both must match the section's begin call.
        Trace.endAsyncSection(methodName, cookie);
    }
}
