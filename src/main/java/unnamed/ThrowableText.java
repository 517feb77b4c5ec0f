/*
 * One static string helper.
 */
package unnamed;

/** A message followed by an error's description. */
public final class ThrowableText {
    private ThrowableText() {
    }

    public static String describe(String message, Throwable error) {
        // Appends error.toString(), so a null error appends "null".
        return message + error;
    }
}
