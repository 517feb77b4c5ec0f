/*
 * Converts between enum positions and the 1-based numbers that stand for them.
 */
package unnamed;

/**
 * Enum constants that the build stored as numbers, one more than their position (0 is null).
 */
public final class EnumHelpers {
    private EnumHelpers() {
    }

    /** The position of the constant the number stands for; 0 (null) throws. */
    public static int ordinalOf(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        // For example, 3 stands for ordinal 2.
        return value - 1;
    }

    /** The numbers of an enum's constants in order, 1 to count. */
    public static int[] valuesOf(int count) {
        // A count of 3 gives [1, 2, 3], a count of 0 gives an empty array, and a negative count
        // throws NegativeArraySizeException.
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
