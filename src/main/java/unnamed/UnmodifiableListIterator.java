/*
 * Read-only ListIterator over a BufferFactory. cursor moves between 0 and the size taken at
 * construction: next reads at cursor and then advances, while previous steps back and then reads.
 * add and set throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class UnmodifiableListIterator extends AbstractListIteratorBase implements ListIterator {
    /**
     * Fixed at construction, so hasNext does not see later changes to the list's size.
     */
    public final int size;
    public int cursor;
    public final BufferFactory list;

    public UnmodifiableListIterator(BufferFactory list, int i) {
        int size = list.size();
        // The start index goes through checkPositionIndex against the current size before any
        // field is set.
        CrashShieldHandler.checkPositionIndex(i, size);
        this.size = size;
        this.cursor = i;
        this.list = list;
    }

    public final Object elementAt(int i) {
        return list.get(i);
    }

    @Override
    public final void add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return cursor < size;
    }

    @Override
    public final boolean hasPrevious() {
        return cursor > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            int i = cursor;
            cursor = i + 1;
            return elementAt(i);
        } else {
            ThrowHelpers.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public final int nextIndex() {
        return cursor;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            int previous = cursor - 1;
            cursor = previous;
            // Example: with size 3 and cursor 3, previous moves cursor to 2 and returns element 2,
            // after which nextIndex is 2 and previousIndex is 1.
            return elementAt(previous);
        } else {
            ThrowHelpers.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public final int previousIndex() {
        return cursor - 1;
    }

    @Override
    public final void set(Object o) {
        throw new UnsupportedOperationException();
    }
}
