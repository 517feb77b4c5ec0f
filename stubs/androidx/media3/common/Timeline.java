// Stands in for Media3's Timeline (androidx.media3, not served): the periods of the media that a
// player plays, each with its uid; empty when it has no period.
package androidx.media3.common;

public abstract class Timeline {
    public abstract int getPeriodCount();

    public abstract Object getUidOfPeriod(int periodIndex);

    public boolean isEmpty() {
        return getPeriodCount() == 0;
    }

    /** The index of the period with the uid, or -1 when the timeline has no such period. */
    public int getIndexOfPeriod(Object uid) {
        for (int i = 0; i < getPeriodCount(); i++) {
            if (getUidOfPeriod(i).equals(uid)) {
                return i;
            }
        }
        return -1;
    }
}
