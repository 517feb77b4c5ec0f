/*
 * Insertion-ordered map from objects to boxed ints whose put reports the value it replaced.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Int values by object key.
 */
public final class ObjectIntMap {
    public final Map<Object, Integer> values = new LinkedHashMap<>();

    /** Puts the value under the key and gives the one it replaced, or the default when there was none. */
    public int put(Object key, int value, int defaultValue) {
        Integer previous = values.put(key, value);
        // Example: put(k, 5, -1) on an empty map gives -1, then put(k, 7, -1) gives 5.
        return previous == null ? defaultValue : previous;
    }
}
