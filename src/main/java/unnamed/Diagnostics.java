/*
 * Forwards warnings to LogHelper.log. The one-argument form logs under the fixed tag
 * "Diagnostics".
 */
package unnamed;

/**
 * Reports a diagnostic warning under a tag.
 */
public final class Diagnostics {
    private Diagnostics() {
    }

    public static void report(String tag, String message) {
        LogHelper.log(tag, message);
    }

    public static void report(String message) {
        LogHelper.log("Diagnostics", message);
    }
}
