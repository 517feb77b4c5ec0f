/*
 * Static helper that sorts a list in place with a comparator, skipping lists too short to need it.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorting a list in place.
 */
public final class MutableListUtils {
    private MutableListUtils() {
    }

    /** Sorts the list in place by the comparator; a list of fewer than two items is left alone. */
    public static void sortWith(List list, Comparator comparator) {
        // Lists of size 0 or 1 are already ordered, so the sort, and every comparator call, is
        // avoided.
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }
}
