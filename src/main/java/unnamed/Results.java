/*
 * Checks the project's own ResultFailure first, then the standard library's Result.Failure.
 * Anything else, null included, counts as a success.
 */
package unnamed;

/**
 * Reads a result value: a failure (ResultFailure, or the coroutine library's own failure) or a
 * success value as it is.
 */
public final class Results {
    private Results() {
    }

    /** The exception that a failed result holds, or null for a success. */
    public static Throwable exceptionOrNull(Object result) {
        if (result instanceof ResultFailure) {
            return ((ResultFailure) result).exception;
        }
        if (result instanceof kotlin.Result.Failure) {
            return ((kotlin.Result.Failure) result).exception;
        }
        return null;
    }

    /** Throws the exception that a failed result holds; a success passes. */
    public static void ensure(Object result) throws Throwable {
        // Rethrows the stored exception itself, not a wrapper, so callers see its original type.
        Throwable exception = exceptionOrNull(result);
        if (exception != null) {
            throw exception;
        }
    }
}
