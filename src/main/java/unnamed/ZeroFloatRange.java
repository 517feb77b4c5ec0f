/*
 * Fixed float range from 0.0 to 0.0: all instances are equal to each other, and comparison
 * converts both operands to float, so lessThanOrEqual(1, 2.5) is true.
 */
package unnamed;

public final class ZeroFloatRange {
    public static boolean lessThanOrEqual(Comparable value, Comparable bound) {
        return ((Number) value).floatValue() <= ((Number) bound).floatValue();
    }

    @Override
    public final boolean equals(Object that) {
        return that instanceof ZeroFloatRange;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(0.0f) * 31 + Float.hashCode(0.0f);
    }

    @Override
    public final String toString() {
        return "0.0..0.0";
    }
}
