/*
 * Lazily narrows a Kotlin sequence by a count. Where it can, it folds further drop and take calls
 * into a single wrapper instead of stacking one per call. Iteration is handed to CountedIterator,
 * whose constructor overload is chosen by kind.
 */
package unnamed;

import kotlin.sequences.Sequence;

/**
 * Kind 0 skips the first {@code count} elements of the sequence,
 * kind 1 keeps at most its first {@code count} elements.
 */
public final class CountedSequence implements Sequence, SequenceSource {

    public final int kind;

    public final Sequence sequence;

    public final int count;

    public CountedSequence(Sequence sequence, int count, int kind) {
        this.kind = kind;
        this.sequence = sequence;
        this.count = count;
        // Negative counts are rejected; zero is allowed.
        if (count < 0) {
            ArgumentChecks.throwIllegalArgument(count, 46, "count must be non-negative, but was ");
            throw null;
        }
    }

    @Override
    public final Sequence drop(int n) {
        switch (this.kind) {
            case 0: {
                // Two drops merge: dropping 2 after skipping 3 becomes skipping 5 of the original
                // sequence.
                int total = this.count + n;
                // a negative total means the addition overflowed
                return total < 0 ? new CountedSequence(this, n, 0) : new CountedSequence(this.sequence, total, 0);
            }
            default: {
                int i = this.count;
                // Drop after take: with take 5, drop 2 builds IndexedSequence(sequence, 2, 5),
                // while a drop of 5 or more gives the empty sequence.
                return n >= i ? EmptySequence.INSTANCE : new IndexedSequence(this.sequence, n, i);
            }
        }
    }

    @Override
    public final Sequence take(int n) {
        switch (this.kind) {
            case 0: {
                // Skipping 3 and then taking 4 becomes IndexedSequence(sequence, 3, 7).
                int end = this.count + n;
                // a negative end means the addition overflowed
                return end < 0 ? new CountedSequence(this, n, 1) : new IndexedSequence(this.sequence, this.count, end);
            }
            default: {
                int i = this.count;
                // Taking 3 from a take of 5 narrows to a take of 3; taking 5 or more returns this
                // unchanged.
                return n < i ? new CountedSequence(this.sequence, n, 1) : this;
            }
        }
    }

    @Override
    public final java.util.Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new CountedIterator(this);
            default:
                return new CountedIterator(this, (byte) 0);
        }
    }
}
