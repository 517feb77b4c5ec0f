package unnamed;

/**
 * Log tags of the work scheduler: each class's tag carries the scheduler's prefix and is cut to
 * the 23 characters a system log tag may have. Messaging errors go to the messaging tag; the
 * in-app side writes its verbose lines and warnings under its account tag; the event store writes
 * its debug lines and errors under its own tag.
 */
public final class EventLogger {
    public EventLogger() {
    }

    public static String createTag(String name) {
        String tag = "WM-" + name;
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public static void logError(String message, Throwable error) {
        android.util.Log.e("FirebaseMessaging", message, error);
    }

    /** A debug line of the messaging SDK, written while its debug level is above zero. */
    public static void log(String message) {
        if (CleverTapInstance.debugLevel > 0) {
            android.util.Log.d("CleverTap", message);
        }
    }

    /** An info line of the messaging SDK (which of its components the manifest declares), written while its debug level is above zero. */
    public static void info(String message) {
        if (CleverTapInstance.debugLevel > 0) {
            android.util.Log.i("CleverTap", message);
        }
    }

    /** A verbose line under the tag. */
    public static void v(String tag, String message) {
        android.util.Log.v(tag, message);
    }

    /** A warning under the tag, with its error. */
    public static void w(String tag, String message, Throwable error) {
        android.util.Log.w(tag, message, error);
    }

    /** A debug line of the event store. */
    public void debug(String message) {
        android.util.Log.d("EventStore", message);
    }

    /** An error of the event store, with its cause. */
    public void error(String message, Throwable error) {
        android.util.Log.e("EventStore", message, error);
    }

    /** A debug line of the messaging SDK for the account, written while its debug level is above zero. */
    public static void log(String accountId, String message) {
        log(accountId + ": " + message);
    }

    /** An error line of the messaging SDK for the account, with its error. */
    public static void error(String accountId, String message, Throwable error) {
        android.util.Log.e("CleverTap", accountId + ": " + message, error);
    }

    /** An error line of the messaging SDK, with its error. */
    public static void reportError(String message, Throwable error) {
        android.util.Log.e("CleverTap", message, error);
    }

    /** A debug line under the tag. */
    public static void debug(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    /** A verbose line of the messaging SDK. */
    public static void verbose(String message) {
        android.util.Log.v("CleverTap", message);
    }

    /** A warning of the messaging SDK, with its error. */
    public static void warn(String message, Throwable error) {
        android.util.Log.w("CleverTap", message, error);
    }

    /** A debug line of the messaging SDK for the account (the delayed in-app store's). */
    public static void logTagged(String accountId, String message) {
        log(accountId, message);
    }

    /** An error line of the messaging SDK for the account, with its error (the delayed in-app store's). */
    public static void logTaggedFailure(String accountId, String message, Throwable error) {
        error(accountId, message, error);
    }

    /** A debug line of the messaging SDK (the delayed in-app table's). */
    public static void logMessage(String message) {
        log(message);
    }

    /** An error line of the messaging SDK, with its error (the delayed in-app table's). */
    public static void logFailure(String message, Throwable error) {
        reportError(message, error);
    }

    /** An error under the tag, with its error. */
    public static void logError(String tag, String message, Throwable error) {
        android.util.Log.e(tag, message, error);
    }
}
