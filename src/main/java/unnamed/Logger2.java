/*
 * Offers two ways in. Instance methods are reached through get, and static methods need no
 * instance. Tagged calls write straight to android.util.Log, while the untagged calls and the
 * accountId overloads forward to EventLogger. The static log(String) and the instance log(String,
 * String) are separate overloads, told apart by their argument count.
 */
package unnamed;

import android.util.Log;

/**
 * The SDK's logger: lines go to the Android log under the given tag.
 */
public class Logger2 {
    /**
     * Created when the class loads, so every call to get returns this same object.
     */
    private static final Logger2 INSTANCE = new Logger2();

    /** The shared logger, for callers that log through an instance. */
    public static Logger2 get() {
        return INSTANCE;
    }

    /** Logs the message at debug level under the tag. */
    public void log(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * The instance form of v, for callers that hold the logger from get.
     */
    public void verbose(String tag, String message) {
        v(tag, message);
    }

    public static void v(String tag, String message) {
        Log.v(tag, message);
    }

    /**
     * Logs at warning level, with the throwable's stack trace added to the line.
     */
    public static void w(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    /** A debug line of the messaging SDK (EventLogger's). */
    public static void log(String message) {
        EventLogger.log(message);
    }

    /** The same as debug: the message at debug level under the tag. */
    public static void logTagged(String tag, String message) {
        debug(tag, message);
    }

    /** Logs the message and its error under the tag. */
    public static void logTaggedError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /** A debug line of the messaging SDK for the account (EventLogger's). */
    public static void logFor(String accountId, String message) {
        EventLogger.log(accountId, message);
    }

    /** An error line of the messaging SDK (EventLogger's). */
    public static void error(String message, Throwable error) {
        EventLogger.reportError(message, error);
    }

    /** An error line of the messaging SDK for the account (EventLogger's). */
    public static void logErrorFor(String accountId, String message, Throwable error) {
        EventLogger.error(accountId, message, error);
    }
}
