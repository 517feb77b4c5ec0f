/*
 * Hands out a fresh HashSet on each call, so no two callers ever share the returned set.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Set helpers.
 */
public final class SetUtils {
    private SetUtils() {}

    /** A new, empty, mutable set. */
    public static <T> Set<T> newSet() {
        return new HashSet<>();
    }
}
