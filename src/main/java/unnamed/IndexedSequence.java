/*
 * Trims a wrapped Sequence to a window of indexes. drop and take narrow the window without
 * touching the source, and iteration nests two CountedSequence wrappers.
 */
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * The elements of a sequence from startIndex (inclusive) to endIndex (exclusive); a sequence that
 * ends earlier gives fewer.
 */
public final class IndexedSequence implements Sequence, SequenceSource {
    public final Sequence sequence;
    public final int startIndex;
    public final int endIndex;

    public IndexedSequence(Sequence sequence, int startIndex, int endIndex) {
        this.sequence = sequence;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public Sequence drop(int n) {
        int count = endIndex - startIndex;
        // The window (2, 7) holds five: drop(2) gives (4, 7), and drop(5) or more gives
        // EmptySequence.
        return n >= count ? EmptySequence.INSTANCE : new IndexedSequence(sequence, startIndex + n, endIndex);
    }

    @Override
    public Sequence take(int n) {
        int count = endIndex - startIndex;
        // take(3) on (2, 7) gives (2, 5), and take(5) or more returns this unchanged.
        return n >= count ? this : new IndexedSequence(sequence, startIndex, startIndex + n);
    }

    @Override
    public Iterator iterator() {
        // The inner wrapper gets startIndex and the outer one gets the count endIndex -
        // startIndex.
        return new CountedSequence(new CountedSequence(sequence, startIndex, 0), endIndex - startIndex, 1).iterator();
    }
}
