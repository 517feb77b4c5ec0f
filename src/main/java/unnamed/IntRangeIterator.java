/*
 * Iterates the inclusive progression from first toward last in steps of step. nextInt stops only
 * when the current value equals last exactly, so last must be a value the progression actually
 * reaches.
 */
package unnamed;

public final class IntRangeIterator extends IntIteratorBase {
    public boolean hasNext;
    public final int last;
    public int next;
    public final int step;

    public IntRangeIterator(int first, int last, int step) {
        super(0);
        this.step = step;
        this.last = last;
        boolean hasNext = true;
        // The progression is empty when step is positive and first > last, or when step is zero or
        // negative and first < last.
        if (step <= 0 ? first < last : first > last) {
            hasNext = false;
        }
        this.hasNext = hasNext;
        // With an empty progression, next is set to last and hasNext is false, so the first
        // nextInt call reaches the throwing branch.
        this.next = !hasNext ? last : first;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public final int nextInt() {
        int value = this.next;
        // Example (1, 7, 3): the calls return 1 and 4 while advancing next. Then 7 equals last, so
        // hasNext is cleared and 7 is returned, and a further call throws.
        if (value != this.last) {
            this.next += this.step;
        } else if (this.hasNext) {
            this.hasNext = false;
        } else {
            ThrowHelpers.throwNoSuchElement();
            return 0;
        }
        return value;
    }
}
