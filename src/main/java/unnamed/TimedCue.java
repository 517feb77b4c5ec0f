/*
 * Immutably pairs a cue with the span, in microseconds, in which it shows.
 */
package unnamed;

/**
 * A subtitle cue with the time span in which it shows: from startTimeUs up to, not including,
 * endTimeUs.
 */
public final class TimedCue {
    public final SubtitleCue cue;
    public final long startTimeUs;
    public final long endTimeUs;

    /**
     * The constructor does not check that startTimeUs is at most endTimeUs; callers must keep that
     * order.
     */
    public TimedCue(SubtitleCue cue, long startTimeUs, long endTimeUs) {
        this.cue = cue;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
