package unnamed;

/**
 * Throws the errors that argument and state checks report.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws the error of a switch over an enum that met a constant it has no case for. */
    public static void onUnexpectedCase() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
