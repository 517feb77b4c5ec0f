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
}
