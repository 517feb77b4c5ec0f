package unnamed;

/**
 * Range helpers.
 */
public final class RangeUtils {
    private RangeUtils() {
    }

    /** The value held within [min, max]; fails when min is above max. */
    public static long clamp(long value, long min, long max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
        }
        return value < min ? min : Math.min(value, max);
    }
}
