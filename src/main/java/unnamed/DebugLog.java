/*
 * Appends destination to the caller's builder in place, then logs the whole text under tag.
 */
package unnamed;

/** Debug log lines whose text ends with a destination name. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void debug(String destination, String tag, StringBuilder message) {
        Logger.debug(tag, message.append(destination).toString());
    }
}
