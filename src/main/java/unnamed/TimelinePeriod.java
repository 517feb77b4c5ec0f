/*
 * Holds one timeline period in public mutable fields, which set fills all at once.
 */
package unnamed;

/**
 * A mutable period of a timeline; set overwrites every field, so one instance can be reused.
 */
public final class TimelinePeriod {
    public Object id;
    public Object uid;
    public int windowIndex;
    public long durationUs;
    public long positionInWindowUs;
    /**
     * Defaults to AdState.NONE rather than null, so a period that was never set still has an ad
     * state.
     */
    public AdState adPlaybackState = AdState.NONE;
    public boolean isPlaceholder;

    public TimelinePeriod set(Object id, Object uid, int windowIndex, long durationUs, long positionInWindowUs,
            AdState adPlaybackState, boolean isPlaceholder) {
        this.id = id;
        this.uid = uid;
        this.windowIndex = windowIndex;
        this.durationUs = durationUs;
        this.positionInWindowUs = positionInWindowUs;
        this.adPlaybackState = adPlaybackState;
        this.isPlaceholder = isPlaceholder;
        // Returns this, so filling a period and reading it can chain in one expression.
        return this;
    }
}
