/*
 * Holds the state shared by renderers and the order enable, reset, read, disable, leaving format
 * support, readiness and the rendering itself to subclasses. enable must run before readSource,
 * because it supplies the stream that readSource reads, and disable removes that stream again.
 * readingPositionUs follows the furthest buffer time read so far, in the renderer's time base.
 */
package com.lormetix.adn.player;

import com.lormetix.adn.decoder.InputBuffer;

/**
 * A renderer of one track type that reads its samples from a stream. Sample times it reads are
 * shifted by the stream's offset; reading to the end of the stream marks Long.MIN_VALUE.
 */
public abstract class BaseRenderer {
    public final int trackType;
    /**
     * Reused on every call: getFormatHolder empties it each time, so a format held from an earlier
     * call is lost.
     */
    public final FormatHolder formatHolder = new FormatHolder();
    public SampleStream stream;
    public long streamOffsetUs;
    public long lastResetPositionUs;
    /**
     * Starts at the end marker, so hasReadStreamToEnd reports true until enable resets the
     * position.
     */
    public long readingPositionUs = Long.MIN_VALUE;
    public boolean enabled;

    public BaseRenderer(int trackType) {
        this.trackType = trackType;
    }

    public abstract int supportsFormat(Format format);

    public abstract boolean isReady();

    public abstract boolean isEnded();

    public abstract String getName();

    public abstract void render(long positionUs, long elapsedRealtimeUs);

    public void onPositionReset(long positionUs, boolean joining) {
    }

    public void onDisabled() {
    }

    public void handleMessage(int messageType, Object message) throws RendererException {
    }

    /** Starts rendering a stream whose sample times are offsetUs ahead of the renderer's. */
    public final void enable(SampleStream sampleStream, long positionUs, long offsetUs) {
        this.stream = sampleStream;
        this.streamOffsetUs = offsetUs;
        this.enabled = true;
        // The offset is set before the reset, so every later read is already shifted by it.
        resetPosition(positionUs);
    }

    public final void resetPosition(long positionUs) {
        this.lastResetPositionUs = positionUs;
        this.readingPositionUs = positionUs;
        // Always passes false for joining; subclasses that need true must call onPositionReset
        // themselves.
        onPositionReset(positionUs, false);
    }

    public final void disable() {
        this.enabled = false;
        // After this, readSource must not be called until enable supplies a new stream.
        this.stream = null;
        onDisabled();
    }

    public final boolean hasReadStreamToEnd() {
        return readingPositionUs == Long.MIN_VALUE;
    }

    public final FormatHolder getFormatHolder() {
        formatHolder.clear();
        return formatHolder;
    }

    public final long getLastResetPositionUs() {
        return lastResetPositionUs;
    }

    public final long getStreamOffsetUs() {
        return streamOffsetUs;
    }

    public final int readSource(FormatHolder holder, InputBuffer buffer, int flags) {
        int result = stream.readData(holder, buffer, flags);
        if (result == SampleStream.RESULT_BUFFER_READ) {
            // End-of-stream buffers are not shifted; the marker replaces the reading position
            // instead.
            if (buffer.isEndOfStream()) {
                readingPositionUs = Long.MIN_VALUE;
                return result;
            }
            // Example: a sample at 2,000,000 µs in a stream with offset 500,000 becomes 2,500,000;
            // the max below keeps the reading position from moving backwards.
            buffer.timeUs += streamOffsetUs;
            readingPositionUs = Math.max(readingPositionUs, buffer.timeUs);
        }
        return result;
    }
}
