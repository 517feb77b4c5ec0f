/*
 * Stores long words in content, and only the first size entries count for equality, hashing and
 * printing.
 */
package unnamed;

public final class LongBitSet {

    /**
     * Starts at 0 and is never raised here. It must stay within content.length, or the loops index
     * past the array.
     */
    public int size;

    public long[] content;

    public LongBitSet(int w) {
        // w sets the capacity only; a new set has size 0 whatever w is.
        this.content = w == 0 ? EmptyArrays.EMPTY_LONGS : new long[w];
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof LongBitSet)) {
            return false;
        }
        LongBitSet longBitSet = (LongBitSet) other;
        int otherSize = longBitSet.size;
        int ownSize = this.size;
        if (otherSize != ownSize) {
            return false;
        }
        long[] values = this.content;
        long[] otherValues = longBitSet.content;
        // Compares indices 0 until ownSize; sizes are already equal here.
        kotlin.ranges.IntRange range = kotlin.ranges.RangesKt.until(0, ownSize);
        int index = range.getFirst();
        int last = range.getLast();
        // Size 0 gives an empty range (last is -1), so two empty sets are equal regardless of
        // their content.
        if (index <= last) {
            for (; values[index] == otherValues[index]; index++) {
                if (index == last) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = 0;
        long[] values = this.content;
        int size = this.size;
        for (int index = 0; index < size; index++) {
            // Each word adds its hash times 31, so order does not matter: words 1 and 2 give 31 +
            // 62 = 93 in either order.
            hash += Long.hashCode(values[index]) * 31;
        }
        return hash;
    }

    @Override
    public final String toString() {
        // For size 2 with words 5 and 7, the result is [5, 7]; spare capacity beyond size is not
        // printed.
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        long[] values = this.content;
        int size = this.size;
        int index = 0;
        while (true) {
            if (index < size) {
                long value = values[index];
                if (index == -1) {
                    sb.append("...");
                    break;
                }
                if (index != 0) {
                    sb.append(", ");
                }
                sb.append(value);
                index++;
            } else {
                sb.append("]");
                break;
            }
        }
        return sb.toString();
    }
}
