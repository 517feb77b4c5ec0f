/*
 * Base for read-only iterators that walk an Object array from index up to size. Subclasses supply
 * next() and advance index, and remove always throws.
 */
package unnamed;

import java.util.Iterator;

public abstract class ArrayIterator implements Iterator, MappedMarker {
    public Object[] array;
    public int index;
    public int size;

    public ArrayIterator() {
        this.array = ArrayNode.EMPTY.buffer;
    }

    public final void reset(Object[] items, int totalSize, int initialIndex) {
        array = items;
        // size is the exclusive end checked by hasNext and may be smaller than items.length.
        size = totalSize;
        index = initialIndex;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean hasNext() {
        return index < size;
    }
}
