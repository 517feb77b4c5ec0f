/*
 * Static helpers that never return normally: each one throws, either directly or through
 * FailureHelpers, so callers can end a failed check in one line.
 */
package unnamed;

/**
 * Throws the failures that state checks report.
 */
public final class Failures {
    private Failures() {
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalArgument(String message) {
        FailureHelpers.fail(message);
    }

    /** Throws the throwable: as it is when unchecked, else wrapped in a RuntimeException. */
    public static RuntimeException propagate(Throwable throwable) {
        if (throwable instanceof RuntimeException) {
            throw (RuntimeException) throwable;
        }
        if (throwable instanceof Error) {
            throw (Error) throwable;
        }
        throw new RuntimeException(throwable);
    }
}
