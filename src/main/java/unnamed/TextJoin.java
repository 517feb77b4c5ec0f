/*
 * Static helpers that concatenate strings.
 */
package unnamed;

/** Joins text parts. */
public final class TextJoin {
    private TextJoin() {
    }

    /** The builder's text, then the two parts. */
    public static String finish(String middle, String end, StringBuilder builder) {
        // This also changes the caller's builder, which still holds middle and end afterwards.
        return builder.append(middle).append(end).toString();
    }

    public static String join(String first, String second) {
        // Under Java concatenation, a null part becomes "null".
        return first + second;
    }
}
