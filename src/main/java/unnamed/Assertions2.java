/*
 * Static helpers that throw on failed checks, each building a fresh exception from the given
 * message; one of them only prints to standard error. rethrow casts through a generic type so that
 * a checked exception can leave methods that do not declare it.
 */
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

    /** Throws IllegalStateException with the message, as a failed state check. */
    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws IllegalArgumentException with the message, as a failed argument check. */
    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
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
        // Writes one line to System.err and returns normally, so the caller must deal with the bad
        // value itself afterwards.
        System.err.println("Assertion failure: " + message);
    }

    /** Throws for a point that the code never returns from (Errors.unreachable). */
    public static void unreachable() {
        Errors.unreachable();
    }

    /** Throws the error of a when that met a value it has no branch for. */
    public static void fail() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** Throws EOFException: the input ended before the data that the caller needed (the caller declares no IOException). */
    public static void throwEndOfInput() {
        // rethrow always throws, so the outer throw is never reached; its RuntimeException return
        // type only lets this line be written as a throw statement.
        throw Assertions2.<RuntimeException>rethrow(new java.io.EOFException());
    }

    /** Throws any throwable, checked ones included, without declaring it, as the Kotlin I/O code does. */
    @SuppressWarnings("unchecked")
    public static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast checks nothing and the original throwable, checked
        // or not, leaves unchanged.
        throw (T) thrown;
    }
}
