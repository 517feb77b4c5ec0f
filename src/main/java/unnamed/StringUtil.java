/*
 * Small static joining helpers and a one-entry map builder.
 */
package unnamed;

import java.util.HashMap;

/** Text helpers. */
public final class StringUtil {
    private StringUtil() {
    }

    /** The two values' text, first then second. */
    public static String concat(Object first, Object second) {
        // String.valueOf turns the + into text joining, so concat(1, 2) gives "12" and a null
        // first gives "null".
        return String.valueOf(first) + second;
    }

    /** The prefix followed by the value's text. */
    public static String join(Object value, String prefix) {
        return prefix + value;
    }

    /** A new map holding the one entry. */
    public static HashMap<String, Object> mapOf(String key, Object value) {
        return BarcodeFormats.hashMapOf(key, value);
    }
}
