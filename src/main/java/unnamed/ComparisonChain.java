/*
 * The chain's public face. The constant a is CompareChain's START, so every chain begins from a,
 * goes through compare or d calls, and ends with result().
 */
package unnamed;

import java.util.Comparator;

/**
 * A chain of comparisons whose first difference decides, under the short names: a starts a chain,
 * d compares booleans with false first.
 */
public interface ComparisonChain {
    ComparisonChain a = CompareChain.START;

    ComparisonChain d(boolean left, boolean right);

    ComparisonChain compare(int left, int right);

    ComparisonChain compare(Object left, Object right, Comparator comparator);

    /** 0 when every comparison was equal, else the sign of the first that was not. */
    int result();
}
