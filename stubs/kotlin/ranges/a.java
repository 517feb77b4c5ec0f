// Stands in for the Kotlin standard library's IntRange under the short name the app's build gave it:
// first to last inclusive, iterated by the project's IntRangeIterator.
package kotlin.ranges;

import unnamed.IntRangeIterator;

/**
 * Equal by identity; Kotlin's IntRange compares its bounds.
 */
public final class a implements Iterable<Integer> {
    public final int first;
    public final int last;

    public a(int first, int last) {
        this.first = first;
        this.last = last;
    }

    @Override
    public IntRangeIterator iterator() {
        return new IntRangeIterator(first, last, 1);
    }
}
