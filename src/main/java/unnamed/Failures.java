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
}
