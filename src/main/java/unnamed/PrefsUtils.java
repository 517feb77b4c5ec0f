/*
 * A single static lookup over a preferences map.
 */
package unnamed;

/**
 * Reads of stored preferences.
 */
public final class PrefsUtils {
    private PrefsUtils() {
    }

    /** The value stored under the key, or fallback when there is none. */
    public static Object getOrDefault(MutablePreferences prefs, PreferenceKey key, Object fallback) {
        Object value = prefs.asMap().get(key);
        // A stored null and a missing key both yield fallback.
        return value == null ? fallback : value;
    }
}
