package unnamed;

/**
 * Helpers for the equals, hashCode and message code of data classes.
 */
public final class ExceptionMessageBuilder {
    private ExceptionMessageBuilder() {}

    /** Adds the boolean's hash to the running hash, then multiplies by the multiplier. */
    public static int combineHash(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
