package unnamed;

/**
 * The errors that argument and state checks report: illegalArgument throws, report and verbose
 * log the failed check and let the caller go on.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    /** A provider that may not give null gave null: throws NullPointerException with the message. */
    public static void failNullProvision(String message) {
        throw new NullPointerException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A check that failed without stopping its caller: logged as an error. */
    public static void report(String message) {
        android.util.Log.e("ErrorReporter", message);
    }

    /** A lookup that failed without stopping its caller: logged as an error with its cause. */
    public static void report(Throwable error) {
        android.util.Log.e("ErrorReporter", String.valueOf(error), error);
    }

    /** The same as report: logged as an error, the caller goes on. */
    public static void reportError(String message) {
        report(message);
    }

    public static void verbose(String message) {
        android.util.Log.v("ErrorReporter", message);
    }

    /** Throws the error of a switch over an enum that met a constant it has no case for. */
    public static void onUnexpectedCase() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** A check that failed without a message of its own: logged as an error, the caller goes on. */
    public static void report() {
        report("check failed");
    }

    /** A case that should not occur: logged, the caller goes on. */
    public static void reportUnexpected() {
        report();
    }
}
