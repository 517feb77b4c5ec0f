package unnamed;

/**
 * The index checks of the read-only lists.
 */
public final class ReadOnlyListCompanion {
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }
}
