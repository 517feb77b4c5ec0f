/*
 * SeekMapWrapper implements this by forwarding to another map and shifting only the positions,
 * never the times.
 */
package unnamed;

/**
 * Where a stream can be sought: whether it can, its duration, and the seek points around a time.
 */
public interface SeekMapListener {
    boolean isSeekable();

    long getDurationUs();

    /** The seek point at or before timeUs, and the one after it (the same point when there is none). */
    SeekPoints getSeekPoints(long timeUs);
}
