/*
 * Bounds checks shared by the read-only lists, throwing IndexOutOfBoundsException that reports
 * both the index and the size.
 */
package unnamed;

/**
 * The index checks of the read-only lists.
 */
public final class ReadOnlyListCompanion {
    public static void checkElementIndex(int index, int size) {
        // Valid element indices run from 0 to size - 1: with size 3, index 3 fails here but passes
        // checkPositionIndex.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    /** Checks that index is a position in a list of the given size: 0 <= index <= size. */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }
}
