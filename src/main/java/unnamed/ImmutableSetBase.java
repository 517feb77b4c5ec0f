/*
 * Subclasses supply the elements through listIterator2, copyIntoArray and asImmutableList. This
 * class caches the list view, sends iteration through listIterator2 and refuses every change.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * A set that never changes once built: iteration and copying go through its list view, made once
 * by asImmutableList; changes are refused.
 */
public abstract class ImmutableSetBase extends AbstractSet implements Serializable {
    private transient BufferFactory list;

    /** Copies the elements into the array from the offset on and returns the offset after them. */
    public abstract int copyIntoArray(int offset, Object[] dst);

    /** Whether this set is a view over a larger structure. */
    public abstract boolean isPartialView();

    public abstract ReadOnlyListIterator listIterator2();

    /** The elements as a list, in iteration order. */
    public abstract BufferFactory asImmutableList();

    public final BufferFactory asList() {
        BufferFactory result = this.list;
        // The first call builds the list through asImmutableList and keeps it, and later calls
        // return the kept list.
        if (result == null) {
            result = asImmutableList();
            this.list = result;
        }
        return result;
    }

    @Override
    public final Iterator iterator() {
        return listIterator2();
    }

    @Override
    public final boolean add(Object element) {
        // AbstractCollection's addAll calls add, so a non-empty addAll throws
        // UnsupportedOperationException as well.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    /** Serialization writes a plain set of the same elements. */
    public Object writeReplace() {
        // A LinkedHashSet copy keeps the iteration order, and the stream then holds a plain set
        // rather than this class.
        return new LinkedHashSet(this);
    }
}
