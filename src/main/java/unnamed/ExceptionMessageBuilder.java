/*
 * Static helpers; the class cannot be instantiated.
 */
package unnamed;

/**
 * Helpers for the equals, hashCode and message code of data classes, and log text with an error or
 * a value at its end.
 */
public final class ExceptionMessageBuilder {
    private ExceptionMessageBuilder() {}

    /** Adds the boolean's hash to the running hash, then multiplies by the multiplier. */
    public static int combineHash(int hash, int multiplier, boolean value) {
        // Example: hash 1, multiplier 31 and true (whose hash is 1231) give (1 + 1231) * 31 =
        // 38192.
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static String appendMessage(Throwable error, StringBuilder builder) {
        // Appends the error's string form and returns the builder's whole text.
        return builder.append(error).toString();
    }

    public static String concat(String prefix, boolean value) {
        // Example: "enabled=" and true give "enabled=true".
        return prefix + value;
    }
}
