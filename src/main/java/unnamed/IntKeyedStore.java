/*
 * Wraps one SparseArray, created here with the given capacity and exposed as a public final field.
 */
package unnamed;

import android.util.SparseArray;

/** Values under int keys, with room for the given count to start with. */
public final class IntKeyedStore {
    public final SparseArray<Object> values;

    public IntKeyedStore(int initialCapacity) {
        values = new SparseArray<>(initialCapacity);
    }
}
