/*
 * Adds backward movement to an index-based iterator over a read-only list. index is the value
 * nextIndex() reports, and previous() steps it back and then reads that element. add() and set()
 * always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class ReadOnlyListIterator extends IndexedIterator implements ListIterator {
    public final ReadOnlyAbstractList source;

    public ReadOnlyListIterator(ReadOnlyAbstractList list, int startIndex) {
        // The superclass starts at 0. The real start is checked by checkPositionIndex against the
        // list size and only then stored in index.
        super(list, 0);
        this.source = list;
        ReadOnlyListCompanion companion = ReadOnlyAbstractList.Companion;
        int size = list.size();
        companion.getClass();
        ReadOnlyListCompanion.checkPositionIndex(startIndex, size);
        this.index = startIndex;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.index;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (hasPrevious()) {
            // Decrements before reading: from index 3 this returns element 2 and leaves index at
            // 2. At index 0 it calls throwNoSuchElement instead.
            int i = this.index - 1;
            this.index = i;
            return this.source.get(i);
        }
        ThrowHelpers.throwNoSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        // At the start of the list this returns -1, the value ListIterator defines for that
        // position.
        return this.index - 1;
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
