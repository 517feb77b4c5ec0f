/*
 * Base of the immutable lists. The static factories return the shared RegularList.EMPTY when there
 * are no elements, and otherwise a RegularList over an array of their own. The instance methods
 * read only through size and get. The list iterator wraps this list in an anonymous read-only view
 * rather than exposing a mutable one.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.RandomAccess;

/**
 * A list that never changes once built; made by sortedCopyOf or a builder.
 */
public abstract class BufferFactory extends AbstractList implements RandomAccess, ImmutableSequence, TrackSelectionList {
    public static final ListCursor EMPTY_CURSOR = new ListCursor(null, 0);
    /**
     * A read-only iterator over an empty list: a list of its own, as RegularList.EMPTY may not be
     * made yet while this class is set up.
     */
    public static final UnmodifiableListIterator EMPTY_ITERATOR = new UnmodifiableListIterator(new RegularList(new Object[0]), 0);

    /** The elements sorted by the comparator; equal ones keep their order. */
    public static RegularList sortedCopyOf(Comparator comparator, Collection elements) {
        // Copying first leaves the caller's collection in its own order.
        ArrayList copy = new ArrayList(elements);
        copy.sort(comparator);
        return copy.isEmpty() ? RegularList.EMPTY : new RegularList(copy.toArray());
    }

    /** The elements as a list that never changes: the list itself when it is one already. */
    public static BufferFactory copyOf(Collection elements) {
        if (elements instanceof BufferFactory) {
            // An instance is returned as it is, without a copy, since it cannot change.
            return (BufferFactory) elements;
        }
        return elements.isEmpty() ? RegularList.EMPTY : new RegularList(elements.toArray());
    }

    /** The elements, in order, as a list that never changes. */
    public static BufferFactory of(Object... elements) {
        // The array is cloned, so later writes to the caller's array do not reach the list.
        return elements.length == 0 ? RegularList.EMPTY : new RegularList(elements.clone());
    }

    public static ByteOutputBuffer builder() {
        return new ByteOutputBuffer();
    }

    /** Copies the elements into the array from the offset on and returns the offset after them. */
    public int copyIntoArray(int offset, Object[] dst) {
        int size = size();
        for (int i = 0; i < size; i++) {
            // The destination must have room: if offset + size exceeds its length, an
            // ArrayIndexOutOfBoundsException is thrown after some elements were written. For
            // example, 3 elements at offset 2 fill dst[2] to dst[4] and return 5.
            dst[offset + i] = get(i);
        }
        return offset + size;
    }

    /** A read-only iterator from the index on: it moves both ways, and add and set throw. */
    @Override
    public ReadOnlyListIterator listIterator(int index) {
        return new ReadOnlyListIterator(new ReadOnlyAbstractList(0) {
            @Override
            public int getSize() {
                return BufferFactory.this.size();
            }

            @Override
            public Object get(int i) {
                return BufferFactory.this.get(i);
            }
        }, index);
    }
}
