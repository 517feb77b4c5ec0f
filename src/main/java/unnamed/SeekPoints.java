/*
 * Both fields are final, so a pair never changes; SeekMapWrapper builds new pairs rather than
 * editing one.
 */
package unnamed;

/**
 * The seek point at or before a time (first) and the one after it (second; the same point when
 * there is none).
 */
public final class SeekPoints {
    public final SeekPoint first;
    public final SeekPoint second;

    public SeekPoints(SeekPoint first, SeekPoint second) {
        this.first = first;
        this.second = second;
    }
}
