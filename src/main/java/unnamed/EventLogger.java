package unnamed;

/**
 * Log tags of the work scheduler: each class's tag carries the scheduler's prefix and is cut to
 * the 23 characters a system log tag may have. Messaging errors go to the messaging tag.
 */
public final class EventLogger {
    private EventLogger() {
    }

    public static String createTag(String name) {
        String tag = "WM-" + name;
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public static void logError(String message, Throwable error) {
        android.util.Log.e("FirebaseMessaging", message, error);
    }
}
