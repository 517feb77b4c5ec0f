/*
 * Every kind, 7 included, takes the one branch: both values are cast to TimedCue and ordered by
 * start time with Long.compare. For example, starts of 40 and 100 give a negative result.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders values by the kind it is made with: kind 7 orders timed cues by their start time, earliest
 * first.
 */
public final class KindComparator implements Comparator<Object> {
    public final int kind;

    public KindComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            case 7:
            default:
                return Long.compare(((TimedCue) first).startTimeUs, ((TimedCue) second).startTimeUs);
        }
    }
}
