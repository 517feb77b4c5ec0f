/*
 * Abstract renderer base that pulls samples and formats from an attached SampleStream and shifts
 * their timestamps by a per-stream offset. startStream must attach a stream before readSource
 * runs, because readSource dereferences sampleStream. readingPositionUs tracks the latest sample
 * time read. It holds Long.MIN_VALUE both before the first stream and after the end-of-stream flag
 * is read, and isEnded reports exactly that marker. Subclasses supply the format-support,
 * stream-change, position-reset and disable hooks.
 */
package unnamed;

public abstract class BaseRenderer implements Renderer {
    public final int trackType;

    public SampleStream sampleStream;

    public DefaultMediaMetadata[] streamFormats;
    public boolean streamIsFinal;
    public long streamOffsetUs;
    public int index;
    public int state;
    public RendererConfiguration stream;
    public final FormatHolder formatBuffer = new FormatHolder(11, (char) 0);
    public long readingPositionUs = Long.MIN_VALUE;
    public boolean isCreatingFormat;

    public StreamState formatHolder;

    public BaseRenderer(int trackType) {
        this.trackType = trackType;
    }

    /**
     * ORs the three flag sets together and always sets bit 128; for example 4, 0, 0 gives 132.
     */
    public static int createCapabilities(int first, int second, int third) {
        return first | second | third | 128;
    }

    /**
     * Builds a type 1 PlaybackException for this renderer. The support level comes from
     * supportsFormat, keeping only its low three bits. isCreatingFormat stops a re-entrant call
     * from probing again. A PlaybackException thrown by the probe is swallowed and keeps the
     * default 4. Any other throwable resets the flag and is rethrown. A null format always reports
     * 4.
     */
    public final PlaybackException createRendererException(Exception cause, DefaultMediaMetadata rendererFormat, boolean isRecoverable, int format) {
        int formatSupport = 4;
        if (rendererFormat != null && !this.isCreatingFormat) {
            this.isCreatingFormat = true;
            try {
                formatSupport = this.supportsFormat(rendererFormat) & 7;
                this.isCreatingFormat = false;
            } catch (PlaybackException ignored) {
                this.isCreatingFormat = false;
            } catch (Throwable error) {
                this.isCreatingFormat = false;
                throw error;
            }
        }
        return new PlaybackException(1, cause, format, this.getName(), this.index, rendererFormat, rendererFormat == null ? 4 : formatSupport, isRecoverable);
    }

    public final boolean hasReadStreamToEnd() {
        return this.readingPositionUs == Long.MIN_VALUE;
    }

    public void onEnabled(boolean moveToEndOfQueue, boolean offloadSchedulingEnabled) {
    }

    public abstract void onPositionReset(long positionUs, boolean joining) throws PlaybackException;

    public abstract void onStreamChanged(DefaultMediaMetadata[] formats, long startPositionUs, long offsetUs);

    public abstract int supportsFormat(DefaultMediaMetadata format) throws PlaybackException;

    public abstract void onDisabled();

    public int getCapabilities() {
        return 0;
    }

    public MediaClock getMediaClock() {
        return null;
    }

    public void handleMessage(int messageType, Object message) throws PlaybackException {
    }

    @Override
    public boolean isEnded() {
        return hasReadStreamToEnd();
    }

    public void onReleased() {
    }

    public void onReset() {
    }

    public void onStopped() {
    }

    /**
     * Result -4 means a sample buffer was filled and -5 means a format was read. Any other result
     * is returned untouched without changing the reading position.
     */
    public final int readSource(FormatHolder formatHolder, SampleBuffer buffer, int readFlags) {
        SampleStream sampleStream = this.sampleStream;
        // getClass serves as a null check, so reading before startStream throws
        // NullPointerException.
        sampleStream.getClass();
        int result = sampleStream.readData(formatHolder, buffer, readFlags);
        if (result == -4) {
            if (buffer.hasFlag(4)) {
                this.readingPositionUs = Long.MIN_VALUE;
                // At end of stream -4 is only returned when the stream is marked final; otherwise
                // -3 is returned so the caller waits for a following stream.
                return this.streamIsFinal ? -4 : -3;
            }
            // The sample time is rewritten in the buffer itself. For example, time 1000 with
            // offset 5000 becomes 6000, and readingPositionUs becomes max(previous, 6000).
            long timeUs = buffer.timeUs += this.streamOffsetUs;
            this.readingPositionUs = Math.max(this.readingPositionUs, timeUs);
        } else if (result == -5) {
            DefaultMediaMetadata defaultMediaMetadata = (DefaultMediaMetadata) formatHolder.format;
            defaultMediaMetadata.getClass();
            long subsampleOffsetUs = defaultMediaMetadata.subsampleOffsetUs;
            // Long.MAX_VALUE means no subsample offset, so the format is only rebuilt when a real
            // offset has to be shifted by streamOffsetUs.
            if (subsampleOffsetUs != Long.MAX_VALUE) {
                MediaMetadataBuilder builder = defaultMediaMetadata.buildUpon();
                builder.subsampleOffsetUs = subsampleOffsetUs + this.streamOffsetUs;
                formatHolder.format = new DefaultMediaMetadata(builder);
            }
        }
        return result;
    }

    /**
     * Rejected through Preconditions.checkState once the current stream is marked final. The
     * reading position is only replaced while it holds the end marker, so a position already read
     * is kept across stream changes.
     */
    public final void startStream(DefaultMediaMetadata[] formats, SampleStream sampleStream, long startPositionUs, long offsetUs) {
        Preconditions.checkState(!this.streamIsFinal);
        this.sampleStream = sampleStream;
        if (this.readingPositionUs == Long.MIN_VALUE) {
            this.readingPositionUs = startPositionUs;
        }
        this.streamFormats = formats;
        this.streamOffsetUs = offsetUs;
        this.onStreamChanged(formats, startPositionUs, offsetUs);
    }

    /**
     * Only allowed while state is 0; the shared format holder is cleared before the subclass hook
     * runs.
     */
    public final void reset() {
        Preconditions.checkState(this.state == 0);
        this.formatBuffer.clear();
        this.onReset();
    }
}
