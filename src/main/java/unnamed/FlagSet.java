/*
 * Wraps a BitSet: add sets the flag at an index, and adding the same index twice leaves it set.
 */
package unnamed;

import java.util.BitSet;

/**
 * A set of flags by index; add turns one on.
 */
public final class FlagSet {
    public final BitSet flags;

    /** capacity is how many flags it has room for at first; it grows as flags are added. */
    public FlagSet(int capacity) {
        // BitSet throws NegativeArraySizeException for a negative capacity.
        flags = new BitSet(capacity);
    }

    public void add(int index) {
        flags.set(index);
    }
}
