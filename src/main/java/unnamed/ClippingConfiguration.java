/*
 * Freezes a builder's five clipping values into final fields; later changes to the builder do not
 * affect it.
 */
package unnamed;

/**
 * Which part of a media item plays, copied from a ClippingBuilder; CREATOR rebuilds one from a
 * Bundle.
 */
public class ClippingConfiguration implements MediaInfoProvider {
    public static final MultiModeDispatcher CREATOR = new MultiModeDispatcher(5);

    public final long startPositionMs;
    public final long endPositionMs;
    public final boolean relativeToLiveWindow;
    public final boolean relativeToDefaultPosition;
    public final boolean startsAtKeyFrame;

    public ClippingConfiguration(ClippingBuilder builder) {
        this.startPositionMs = builder.startPositionMs;
        // Long.MIN_VALUE here means no end: the item plays to the end of the source.
        this.endPositionMs = builder.endPositionMs;
        this.relativeToLiveWindow = builder.relativeToLiveWindow;
        this.relativeToDefaultPosition = builder.relativeToDefaultPosition;
        this.startsAtKeyFrame = builder.startsAtKeyFrame;
    }
}
