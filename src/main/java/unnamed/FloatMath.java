/*
 * A static rounding helper that delegates to the Kotlin standard library.
 */
package unnamed;

/**
 * Rounding of floats to whole numbers.
 */
public final class FloatMath {
    private FloatMath() {
    }

    /** The nearest int, halves rounded up; NaN can't be rounded. */
    public static int roundToInt(float value) {
        // Values past the int range clamp, so 3e9f gives Integer.MAX_VALUE, and NaN throws
        // IllegalArgumentException.
        return kotlin.math.MathKt.roundToInt(value);
    }
}
