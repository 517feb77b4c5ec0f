/*
 * Reads pairs straight from a shared array; the array is not copied, and AbstractMap supplies the
 * rest of the map view through entrySet.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Set;

/**
 * A map that never changes, over an array of alternating keys and values; its entry set is an
 * ImmutableEntrySet over the same array.
 */
public final class CompactMap extends AbstractMap {
    public final Object[] keysAndValues;
    public final int size;

    public CompactMap(Object[] keysAndValues, int size) {
        this.keysAndValues = keysAndValues;
        this.size = size;
    }

    @Override
    public Object get(Object key) {
        // Scans the first size pairs in order, so a lookup is linear; pair i sits at slots 2*i and
        // 2*i+1, and the array must hold at least 2*size slots.
        for (int i = 0; i < size; i++) {
            // equals is called on the stored key, so a stored null key would throw; a null lookup
            // key matches nothing and gets null back.
            if (keysAndValues[2 * i].equals(key)) {
                return keysAndValues[2 * i + 1];
            }
        }
        return null;
    }

    @Override
    public Set entrySet() {
        return new ImmutableEntrySet(this, keysAndValues, size);
    }
}
