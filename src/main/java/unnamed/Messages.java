/*
 * Static-only string joins with no separator. withValue(42, "count=") gives "count=42", and a null
 * value becomes "null" through String.valueOf.
 */
package unnamed;

/** Builds messages. */
public final class Messages {
    private Messages() {
    }

    /** The message text followed by the value. */
    public static String format(String message, String value) {
        return message + value;
    }

    /** The message text followed by the value as text. */
    public static String withValue(Object value, String message) {
        return format(message, String.valueOf(value));
    }
}
