/*
 * Implements ComparisonChain with three shared, stateless instances, so no step allocates. START
 * is the active chain: it runs each comparison and classifies the sign. LESS and GREATER ignore
 * every later pair. Callers begin at START, call the compare methods in priority order and read
 * result() at the end.
 */
package unnamed;

import java.util.Comparator;

/**
 * A chain of comparisons: while every comparison so far was equal the chain is active and compares
 * the next pair; the first difference ends it, and later pairs are not compared.
 */
public abstract class CompareChain implements ComparisonChain {
    /**
     * Each compare runs at once and hands back the classified successor chain; result() is 0
     * because no comparison has differed yet.
     */
    public static final CompareChain START = new CompareChain() {
        @Override
        public CompareChain compareWith(Object left, Object right, Comparator comparator) {
            return classify(comparator.compare(left, right));
        }

        @Override
        public CompareChain compareInts(int left, int right) {
            return classify(Integer.compare(left, right));
        }

        @Override
        public CompareChain compareFalseFirst(boolean left, boolean right) {
            return classify(Boolean.compare(left, right));
        }

        @Override
        public int result() {
            return 0;
        }
    };
    private static final CompareChain LESS = new Decided(-1);
    private static final CompareChain GREATER = new Decided(1);

    /** The chain after a comparison that gave result: still active when it was 0. */
    public static CompareChain classify(int result) {
        // Only the sign survives: a comparator returning -7 gives LESS, whose result is -1, while
        // 0 gives back START so the next pair is compared.
        return result < 0 ? LESS : result > 0 ? GREATER : START;
    }

    public abstract CompareChain compareWith(Object left, Object right, Comparator comparator);

    public abstract CompareChain compareInts(int left, int right);

    public abstract CompareChain compareFalseFirst(boolean left, boolean right);

    public final CompareChain compareTrueFirst(boolean left, boolean right) {
        // Swapping the arguments flips the order: (true, false) becomes Boolean.compare(false,
        // true) = -1, so true sorts first.
        return compareFalseFirst(right, left);
    }

    @Override
    public final ComparisonChain d(boolean left, boolean right) {
        return compareFalseFirst(left, right);
    }

    @Override
    public final ComparisonChain compare(int left, int right) {
        return compareInts(left, right);
    }

    @Override
    public final ComparisonChain compare(Object left, Object right, Comparator comparator) {
        return compareWith(left, right, comparator);
    }

    /**
     * A settled chain: every compare returns this without calling the comparator, so later pairs
     * cost nothing and cannot change the result.
     */
    private static final class Decided extends CompareChain {
        private final int result;

        Decided(int result) {
            this.result = result;
        }

        @Override
        public CompareChain compareWith(Object left, Object right, Comparator comparator) {
            return this;
        }

        @Override
        public CompareChain compareInts(int left, int right) {
            return this;
        }

        @Override
        public CompareChain compareFalseFirst(boolean left, boolean right) {
            return this;
        }

        @Override
        public int result() {
            return result;
        }
    }
}
