/*
 * Stores the caller's array reference as given, not a copy, and answers get and size from it.
 * EMPTY is one shared zero-length instance.
 */
package unnamed;

/**
 * An unchanging list over an array of count elements.
 */
public final class RegularList extends BufferFactory {
    public static final RegularList EMPTY = new RegularList(new Object[0]);

    public final Object[] elements;
    public final int count;

    public RegularList(Object[] elements) {
        this.elements = elements;
        this.count = elements.length;
    }

    @Override
    public Object get(int index) {
        // Checks against count so the error names both the index and the size. For example, get(3)
        // on three elements fails with "index 3, size 3".
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + count);
        }
        return elements[index];
    }

    @Override
    public int size() {
        return count;
    }
}
