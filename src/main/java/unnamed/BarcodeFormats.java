/*
 * Stateless static helpers, each doing a single step: finishing a builder's text with a number and
 * a closing mark, logging a number, comparing and hashing codes, and building small maps and
 * lists.
 */
package unnamed;

import android.util.Log;

/**
 * Small shared helpers for building toString texts and log lines.
 */
public final class BarcodeFormats {

    /**
     * The private constructor keeps the class from being instantiated outside itself.
     */
    private BarcodeFormats() {}

    /** Appends the int and the closing text, then returns the whole text. */
    public static String appendClosing(int value, String closing, StringBuilder builder) {
        builder.append(value);
        builder.append(closing);
        // The builder keeps what was appended, so it can go on growing after this returns. For
        // example, a builder holding "size=" with 3 and ", " gives "size=3, ".
        return builder.toString();
    }

    /** Appends the int and the closing character, then returns the whole text. */
    public static String finish(StringBuilder builder, int value, char closing) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }

    /** Logs a warning under the tag: the message followed by the value. */
    public static void logWarning(int value, String message, String tag) {
        // Concatenation puts the value right after the message with no separator. So "count: "
        // with 5 logs "count: 5", while "count" would log "count5".
        Log.w(tag, message + value);
    }

    /** Appends the long and the closing character, then returns the whole text. */
    public static String appendLong(StringBuilder builder, long value, char closing) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }

    /** Appends the last field's long value and the closing character, then returns the whole text. */
    public static String appendField(StringBuilder builder, long value, char closing) {
        // Delegates to appendLong unchanged, so both give the same text for the same arguments.
        return appendLong(builder, value, closing);
    }

    /** Whether two response codes (1-based kinds, 0 for none) name the same kind. */
    public static boolean sameCode(int code, int other) {
        return code == other;
    }

    /** The hash of a response code: the code itself. */
    public static int codeHash(int code) {
        return code;
    }

    /** A map holding the one entry. */
    public static java.util.HashMap hashMapOf(Object key, Object value) {
        java.util.HashMap map = new java.util.HashMap();
        map.put(key, value);
        return map;
    }

    /** A read-only copy of the map. */
    public static java.util.Map toUnmodifiable(java.util.HashMap map) {
        // The map is copied first, so later changes to the given map do not show through the
        // returned view.
        return java.util.Collections.unmodifiableMap(new java.util.HashMap(map));
    }

    /** The ints, in order, as a list. */
    public static java.util.List<Integer> listOf(int... values) {
        // The list is presized to the count, and each int is boxed as it is added. An empty array
        // gives an empty list.
        java.util.ArrayList<Integer> list = new java.util.ArrayList<>(values.length);
        for (int value : values) {
            list.add(value);
        }
        return list;
    }
}
