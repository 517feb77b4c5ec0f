/*
 * Wraps one element in Collections.singleton, an immutable set of size one, so adding or removing
 * throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * Builds read-only sets.
 */
public final class SetFactory {
    private SetFactory() {
    }

    /** The set holding only the element. */
    public static <T> Set<T> create(T element) {
        return Collections.singleton(element);
    }
}
