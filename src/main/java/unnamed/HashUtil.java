/*
 * Each call's result is passed to the next call as the result so far.
 */
package unnamed;

/**
 * The steps of a generated hashCode.
 */
public final class HashUtil {
    private HashUtil() {
    }

    /** Adds the hash of a long field to the result so far and multiplies by the factor. */
    public static int combine(long value, int result, int factor) {
        // Long.hashCode folds the two halves with XOR; combine(5, 1, 31) gives (1 + 5) * 31 = 186,
        // and any overflow wraps.
        return (result + Long.hashCode(value)) * factor;
    }
}
