/*
 * Cuts text to a maximum length, keeping its start.
 */
package unnamed;

/** Shortens text for display. */
public final class StringShortener {
    private StringShortener() {
    }

    /** The text's first maxLength characters, or the whole text when it is no longer. */
    public static String shorten(int maxLength, String text) {
        // shorten(3, "hello") gives "hel"; shorten(10, "hi") gives back the same "hi".
        return text.length() <= maxLength ? text : text.substring(0, maxLength);
    }
}
