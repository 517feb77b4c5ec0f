/*
 * Finishes a toString text in the caller's builder and returns the whole text.
 */
package unnamed;

/**
 * Ends the toString texts of data classes.
 */
public final class ToStringHelper {
    private ToStringHelper() {}

    /** Appends the boolean and the closing character, then returns the whole text. */
    public static String appendBoolean(StringBuilder builder, boolean value, char closing) {
        // Example: a builder holding "Item(flag=" with true and ')' gives "Item(flag=true)".
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }
}
