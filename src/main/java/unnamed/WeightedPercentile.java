/*
 * Plain mutable state, all public, starting as an empty sample list, no sort order, index 0 and
 * weight 0.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The weighted samples of a sliding percentile: the samples, the order they are sorted in (-1
 * none yet), the index the next sample takes and the weight of all of them.
 */
public final class WeightedPercentile {
    public final ArrayList samples = new ArrayList();
    public int sortOrder = -1;
    public int nextSampleIndex;
    public int totalWeight;
}
