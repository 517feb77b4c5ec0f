/*
 * Parallel keys and values arrays hold size live slots; size() and valueAt compact first when
 * garbage is set, so indexes count only kept values.
 */
package unnamed;

/**
 * Values under sorted long keys. A removed value is marked DELETED and the array is compacted
 * (garbage set) before the next read by index.
 */
public class SparseValueArray {
    public long[] keys;
    public Object[] values;
    public int size;
    public boolean garbage;

    /** The default capacity of 10; the argument is the compiler's marker for that default. */
    public SparseValueArray(Object defaultMarker) {
        this.keys = new long[10];
        this.values = new Object[10];
    }

    /**
     * Slides each kept pair down over removed ones, preserving order. Example: values [A, DELETED,
     * B] with size 3 become [A, B, null] with size 2.
     */
    private void gc() {
        int kept = 0;
        for (int i = 0; i < size; i++) {
            Object value = values[i];
            if (value != SparseArrayMarkers.DELETED) {
                if (i != kept) {
                    keys[kept] = keys[i];
                    values[kept] = value;
                    // Clears the old slot so a moved value is not referenced twice; keys need no
                    // clearing because they are primitives.
                    values[i] = null;
                }
                kept++;
            }
        }
        garbage = false;
        size = kept;
    }

    public int size() {
        if (garbage) {
            gc();
        }
        return size;
    }

    public Object valueAt(int index) {
        if (garbage) {
            gc();
        }
        // index refers to the compacted order, after DELETED slots are gone.
        return values[index];
    }
}
