package unnamed;

/**
 * Throws the errors of failed state checks.
 */
public final class Assertions2 {
    private Assertions2() {}

    /** Throws IllegalStateException with the message. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws IllegalStateException naming the value that no branch handles. */
    public static void failUnexpectedValue(String value) {
        throw new IllegalStateException(value);
    }

    /** Throws the error of a when over an enum that met a constant it has no branch for. */
    public static void throwNoWhenBranchMatched() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** Reports a failed check without throwing, so the caller goes on (a value that can't be parsed). */
    public static void assertionFailure(String message) {
        System.err.println("Assertion failure: " + message);
    }

    /** Throws EOFException: the input ended before the data that the caller needed (the caller declares no IOException). */
    public static void throwEndOfInput() {
        Assertions2.<RuntimeException>sneakyThrow(new java.io.EOFException());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable error) throws T {
        throw (T) error;
    }
}
