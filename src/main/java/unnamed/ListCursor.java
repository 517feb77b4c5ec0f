/*
 * Walks a list without changing it. position is the index that next() returns, and previous()
 * steps back before it reads. A null list counts as empty.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * A read-only position in a list (none: an empty list).
 */
public final class ListCursor implements ListIterator {
    public final List list;
    public int position;

    public ListCursor(List list, int position) {
        this.list = list;
        this.position = position;
    }

    /**
     * With a null list the size is 0, so hasNext is false and next throws NoSuchElementException.
     */
    private int size() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean hasNext() {
        return position < size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Reads the element at the old position and leaves the cursor after it. From 0 on [a, b],
        // next gives a and nextIndex becomes 1.
        return list.get(position++);
    }

    @Override
    public boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Steps back first and then reads. From position 2, previous returns element 1 and leaves
        // position 1, so next would return that element again.
        return list.get(--position);
    }

    @Override
    public int nextIndex() {
        return position;
    }

    @Override
    public int previousIndex() {
        return position - 1;
    }

    @Override
    public void remove() {
        // All three mutators throw UnsupportedOperationException, so the list is never changed
        // through this cursor.
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object o) {
        throw new UnsupportedOperationException();
    }
}
