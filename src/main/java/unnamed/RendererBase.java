/*
 * startStream stores the stream and its offset, so it must run before readSource; otherwise stream
 * is null there and the read fails. readSource pulls data from that stream into the holder and
 * buffer the caller passes, then shifts sample times by the offset. resetPosition and startStream
 * record their arguments before calling the subclass hooks onPositionReset and onStreamChanged.
 * Subclasses supply readiness, rendering, format support and those hooks.
 */
package unnamed;

import androidx.media3.common.b;

/**
 * A renderer of one track type over the Media3 format: it reads samples from the stream it was
 * started with into a buffer, with the stream's offset added to their times, and remembers the
 * position it was last reset to.
 */
public abstract class RendererBase implements Renderer {
    /** Where a renderer reads its samples from: -4 a sample was read, -5 a format, -3 nothing. */
    public interface Stream {
        int readData(MultiRoleDelegate formatHolder, MetadataInputBuffer buffer, int readFlags);
    }

    public final int trackType;
    public final MultiRoleDelegate formatHolder = new MultiRoleDelegate(11);
    public Stream stream;
    /**
     * Microseconds added to each read sample's time, set by startStream.
     */
    public long streamOffsetUs;
    /**
     * Recorded by resetPosition before onPositionReset runs, so the hook can already read the new
     * value.
     */
    public long lastResetPositionUs;

    public RendererBase(int trackType) {
        this.trackType = trackType;
    }

    /** The format, adaptive, tunneling and hardware support bits, with the primary decoder bit 128. */
    public static int capabilities(int formatSupport, int adaptiveSupport, int tunnelingSupport, int hardwareAccelerationSupport) {
        // Packs the values through BaseRenderer.createCapabilities. Tunneling and hardware support
        // are OR-ed together into its third argument.
        return BaseRenderer.createCapabilities(formatSupport, adaptiveSupport, tunnelingSupport | hardwareAccelerationSupport);
    }

    public final void startStream(b[] formats, Stream stream, long startPositionUs, long offsetUs) {
        this.stream = stream;
        this.streamOffsetUs = offsetUs;
        // Stream and offset are stored first, so the hook sees them already in place.
        onStreamChanged(formats, startPositionUs, offsetUs);
    }

    public final void resetPosition(long positionUs) {
        this.lastResetPositionUs = positionUs;
        // Always passes joining as false.
        onPositionReset(positionUs, false);
    }

    public final int readSource(MultiRoleDelegate formatHolder, MetadataInputBuffer buffer, int readFlags) {
        int result = stream.readData(formatHolder, buffer, readFlags);
        // A read sample (not the end) moves into the renderer's time by the stream offset.
        if (result == -4 && !buffer.getFlag(4)) {
            // Example: an offset of 1,000,000 and a sample read at 500 gives timeUs 1,000,500. A
            // format read (-5), an empty read (-3), or a buffer flagged 4 is left as it is.
            buffer.timeUs += streamOffsetUs;
        }
        return result;
    }

    public abstract boolean isReady();

    public abstract void onDisabled();

    public abstract void onPositionReset(long positionUs, boolean joining);

    public abstract void onStreamChanged(b[] formats, long startPositionUs, long offsetUs);

    public abstract void render(long positionUs, long elapsedRealtimeUs);

    public abstract int supportsFormat(b format);
}
