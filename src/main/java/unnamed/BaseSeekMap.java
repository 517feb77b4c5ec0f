/*
 * Holds only a duration. getSeekPoints ignores the time it is asked for and returns a pair whose
 * two points are both SeekPoint.START.
 */
package unnamed;

/**
 * A seek map for a stream that cannot seek: it knows only its duration, and every seek starts over
 * from the beginning.
 */
public class BaseSeekMap implements SeekMapSink {

    public final long durationUs;

    public BaseSeekMap(long durationUs) {
        this.durationUs = durationUs;
    }

    public long getDurationUs() {
        return durationUs;
    }

    public boolean isSeekable() {
        return false;
    }

    /** Every time seeks to the start. */
    public SeekPoints getSeekPoints(long timeUs) {
        return new SeekPoints(SeekPoint.START, SeekPoint.START);
    }
}
