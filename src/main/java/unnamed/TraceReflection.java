/*
 * Static helpers for the reflective Trace calls: truncateName keeps section names within the
 * limit, and logFailure sorts failures of the reflective call.
 */
package unnamed;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The hidden async trace calls of releases before API 29, reached by reflection and looked up
 * once.
 */
public final class TraceReflection {
    /** Trace.TRACE_TAG_APP. */
    public static long traceTag = 1L << 12;
    public static Method asyncTraceEndMethod;

    private TraceReflection() {
    }

    /** Trace section names may be at most 127 characters long. */
    public static String truncateName(String sectionName) {
        return StringShortener.shorten(127, sectionName);
    }

    /** A failure inside the traced call is rethrown; a failure to reach it is only logged. */
    public static void logFailure(Exception exception, String methodName) {
        // InvocationTargetException wraps what the traced method threw: a RuntimeException is
        // rethrown as it is, and anything else, including an Error, is wrapped in a
        // RuntimeException.
        if (exception instanceof InvocationTargetException) {
            Throwable cause = exception.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException(cause);
        }
        // Other failures, such as a missing method or denied access, are only logged at verbose
        // level.
        Log.v("Trace", "Unable to call " + methodName + " via reflection", exception);
    }
}
