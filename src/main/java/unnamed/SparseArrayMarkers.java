/*
 * DELETED is a featureless Object checked with ==, so only this exact instance marks a slot.
 */
package unnamed;

/**
 * The markers that sparse arrays put in their value slots.
 */
public final class SparseArrayMarkers {
    /** A removed value: the slot is dropped at the next compaction. */
    public static final Object DELETED = new Object();

    private SparseArrayMarkers() {
    }
}
