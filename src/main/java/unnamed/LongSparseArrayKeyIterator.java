/*
 * Iterates the keys of a LongSparseArray by index, starting from 0, and yields them in the
 * ascending order the array keeps.
 */
package unnamed;

import android.util.LongSparseArray;

public final class LongSparseArrayKeyIterator extends PrimitiveLongIterator {
    final LongSparseArray<Object> sparseArray;
    public int index;

    public LongSparseArrayKeyIterator(LongSparseArray sparseArray) {
        super(0);
        this.sparseArray = sparseArray;
    }

    @Override
    public final boolean hasNext() {
        // size is read on every call, so removals during iteration shift the keys that are still
        // to come.
        return this.index < this.sparseArray.size();
    }

    @Override
    public final long nextLong() {
        return this.sparseArray.keyAt(this.index++);
    }
}
