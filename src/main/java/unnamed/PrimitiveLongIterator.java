/*
 * Subclasses implement nextLong and hasNext. next boxes the value from nextLong for callers that
 * use Iterator, and kind is an int fixed at construction.
 */
package unnamed;

import java.util.Iterator;

/**
 * An iterator over long values that subclasses give out unboxed through nextLong.
 */
public abstract class PrimitiveLongIterator implements Iterator<Long> {
    public final int kind;

    public PrimitiveLongIterator(int kind) {
        this.kind = kind;
    }

    public abstract long nextLong();

    @Override
    public final Long next() {
        return nextLong();
    }
}
