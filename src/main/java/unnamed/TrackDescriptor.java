/*
 * An abstract timeline. Subclasses give the window and period counts and fill window and period
 * objects that the caller supplies, so one object can be reused across calls. They also map
 * between period indices and period uids.
 */
package unnamed;

/**
 * A timeline: windows of media, each over one or more periods, that a source publishes and a
 * player walks.
 */
public abstract class TrackDescriptor {
    public abstract int getWindowCount();

    /** Fills the window at the index and hands it back. */
    public abstract TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs);

    public abstract int getPeriodCount();

    /** Fills the period at the index (with its ids only when setIds) and hands it back. */
    public abstract TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds);

    /** The index of the period with the uid, or -1. */
    public abstract int getIndexOfPeriod(Object uid);

    public abstract Object getUidOfPeriod(int periodIndex);
}
