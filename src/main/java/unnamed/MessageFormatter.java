/*
 * Static-only. concat hands the five parts to EffectsUtils.concatFive and turns whatever comes
 * back into a String with toString.
 */
package unnamed;

/**
 * Log and error messages made of parts.
 */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    /** The five texts joined in order. */
    public static String concat(String first, String second, String third, String fourth, String fifth) {
        return EffectsUtils.concatFive(first, second, third, fourth, fifth).toString();
    }
}
