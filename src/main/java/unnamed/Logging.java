/*
 * The warning is formatted with String.format before logging. A format that does not match its
 * arguments therefore throws, and nothing is logged.
 */
package unnamed;

/** The event store's log lines. */
public final class Logging {
    private Logging() {
    }

    /** The log tag for a component (its name as given). */
    public static String tag(String name) {
        return name;
    }

    /** Logs a warning; the message is formatted with the arguments. */
    public static void warn(String name, String format, Object... args) {
        LogHelper.log(tag(name), String.format(format, args));
    }
}
