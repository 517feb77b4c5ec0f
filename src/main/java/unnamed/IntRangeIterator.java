package unnamed;

/**
 * Inclusive int progression from first to last by step; a negative or zero step counts down.
 */
public final class IntRangeIterator extends IntIteratorBase {
    public boolean hasNext;
    public final int last;
    public int next;
    public final int step;

    public IntRangeIterator(int i, int i2, int i3) {
        super(0);
        this.step = i3;
        this.last = i2;
        boolean z = true;
        // An empty range starts with hasNext false and next parked at last.
        if (i3 <= 0 ? i < i2 : i > i2) {
            z = false;
        }
        this.hasNext = z;
        this.next = !z ? i2 : i;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public final int nextInt() {
        int i = this.next;
        // Reaching last clears hasNext instead of stepping, so it is returned once and the step
        // never runs past it.
        if (i != this.last) {
            this.next += this.step;
        } else if (this.hasNext) {
            this.hasNext = false;
        } else {
            ThrowHelpers.throwNoSuchElement();
            return 0;
        }
        return i;
    }
}
