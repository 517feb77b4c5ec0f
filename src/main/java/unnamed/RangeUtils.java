/*
 * Clamping and half-open range helpers for longs and ints.
 */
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
        // clamp(12, 0, 10) gives 10, and clamp(-3, 0, 10) gives 0.
        return value < min ? min : Math.min(value, max);
    }

    /** The ints from start up to end, end excluded; empty when end is at or below start. */
    public static kotlin.ranges.a until(int start, int end) {
        // With end at Integer.MIN_VALUE, end - 1 would overflow to Integer.MAX_VALUE, so (1, 0) is
        // passed instead; until(2, 5) passes 2 and 4.
        return end <= Integer.MIN_VALUE ? new kotlin.ranges.a(1, 0) : new kotlin.ranges.a(start, end - 1);
    }
}
