/*
 * The fields are open: values is the backing array, and size counts the longs in use, starting at
 * zero.
 */
package unnamed;

/**
 * A list of primitive longs, backed by an array that starts at the given capacity.
 */
public final class LongArrayList {
    public long[] values;
    public int size;

    public LongArrayList(int initialCapacity) {
        this.values = new long[initialCapacity];
    }
}
