/*
 * Joins by string conversion, so a null prefix or value becomes the text null.
 */
package unnamed;

/**
 * Text helpers for messages and keys.
 */
public final class LongHashUtils {
    private LongHashUtils() {}

    /** The prefix followed by the value's text. */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
