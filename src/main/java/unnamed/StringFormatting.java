/*
 * Ends a toString text with a boolean and a closing character.
 */
package unnamed;

/**
 * Small string-building helpers for toString methods.
 */
public final class StringFormatting {
    private StringFormatting() {
    }

    /**
     * Appends the flag and then the closing character, and returns the whole text.
     */
    public static String appendBooleanChar(StringBuilder builder, boolean value, char end) {
        // The flag is written as true or false, so "Open(" with ')' becomes "Open(true)".
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
