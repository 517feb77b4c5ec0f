/*
 * Mutable defaults for clipping: start 0, end Long.MIN_VALUE (the end of the source), and all
 * three flags false.
 */
package unnamed;

/**
 * Builds clipping properties: no clipping until set, from the start (0) to the end of the source
 * (Long.MIN_VALUE).
 */
public final class ClippingBuilder {
    public long startPositionMs;
    public long endPositionMs = Long.MIN_VALUE;
    public boolean relativeToLiveWindow;
    public boolean relativeToDefaultPosition;
    public boolean startsAtKeyFrame;
}
