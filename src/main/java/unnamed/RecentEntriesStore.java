/*
 * Finds which stored set holds an entry and removes the entry from it, scanning every preference
 * value.
 */
package unnamed;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The recent entries kept in preferences: sets of entries under their owners' keys, how many are
 * kept under DateKeys.ACTIVE_COUNT_KEY and the last entry added under LAST_KEY. These are Firebase's
 * stored heartbeats: LAST_KEY is its heartbeat storage's last stored date, "last-used-date".
 */
public final class RecentEntriesStore {
    public static final PreferenceKey<String> LAST_KEY = new PreferenceKey<>("last-used-date");

    /** The key of the set that holds the entry, or null when none does. */
    public static PreferenceKey findKey(MutablePreferences prefs, String entry) {
        for (Map.Entry<PreferenceKey<?>, Object> stored : prefs.asMap().entrySet()) {
            // Values that are not sets are skipped, and the first set containing the entry, in map
            // order, wins.
            if (stored.getValue() instanceof Set && ((Set<?>) stored.getValue()).contains(entry)) {
                return stored.getKey();
            }
        }
        return null;
    }

    /** Takes the entry out of the set that holds it. */
    public static void remove(MutablePreferences prefs, String entry) {
        PreferenceKey key = findKey(prefs, entry);
        if (key != null) {
            // The stored set is copied before the removal so that the original value is not
            // changed in place; an emptied set is still written back.
            Set<Object> set = new HashSet<>((Set<?>) prefs.asMap().get(key));
            set.remove(entry);
            prefs.setUnchecked(key, set);
        }
    }
}
