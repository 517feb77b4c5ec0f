/*
 * Static wrappers, so callers can pass these operations as method references.
 */
package unnamed;

/**
 * Math helpers that function references name.
 */
public final class MathUtils {
    private MathUtils() {
    }

    public static int max(int a, int b) {
        return Math.max(a, b);
    }

    /** The value held within min and max. */
    public static float clamp(float value, float min, float max) {
        // Example: clamp(5, 0, 3) is 3. A NaN value fails both comparisons and comes back as NaN.
        return value < min ? min : (value > max ? max : value);
    }

    /** The value held within min and max. */
    public static long clamp(long value, long min, long max) {
        // When min is greater than max, values below min give min and all others give max.
        return value < min ? min : (value > max ? max : value);
    }
}
