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
        return value - 1;
    }
}
