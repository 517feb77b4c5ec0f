/*
 * Builds texts in two stages: of or builderOf starts a builder with fixed parts, then finishWith
 * or finishWithChar appends a number and a closing piece and turns the whole into a String.
 */
package unnamed;

/**
 * Shared helpers that start or finish a text on a StringBuilder.
 */
public final class StringBuilders {

    private StringBuilders() {}

    /** Appends the int and the closing text, then returns the whole text. */
    public static String finishWith(int value, String closing, StringBuilder builder) {
        // append(int) writes the decimal digits, so -5 becomes "-5"; of("Size(", "w=", "") then
        // finishWith(3, ")", builder) gives "Size(w=3)".
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }

    /** Appends the int and the closing character, then returns the whole text. */
    public static String finishWithChar(StringBuilder builder, int value, char closing) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }

    /** A builder that holds the three texts, in order, for the caller to finish. */
    public static StringBuilder of(String first, String second, String third) {
        // A null first throws here because the builder starts from its text, while a null second
        // or third is appended as "null".
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    /** A builder that holds the five texts, in order, for the caller to finish. */
    public static StringBuilder builderOf(String first, String second, String third, String fourth, String fifth) {
        return EffectsUtils.concatFive(first, second, third, fourth, fifth);
    }

    /** The four texts joined in order. */
    public static String concatOf(String first, String second, String third, String fourth) {
        return EffectsUtils.concatStrings(first, second, third, fourth);
    }
}
