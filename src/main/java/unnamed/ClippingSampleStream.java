/*
 * Wraps a sample stream so reads follow a ClippingPeriod. No data passes while the period has a
 * pending initial discontinuity, and encoder delay and padding are trimmed from formats. Reads at
 * or past the clip end turn into a -4 result with flags 4, which then repeats on every later read.
 */
package unnamed;

public final class ClippingSampleStream implements MediaSampleStream {
    public final ClippingPeriod queue;
    public final MediaSampleStream sampleStream;
    /**
     * Once set, each read returns -4 with flags 4 without reading the wrapped stream.
     */
    public boolean endOfStreamSent;

    public ClippingSampleStream(final ClippingPeriod queue, final MediaSampleStream sampleStream) {
        this.queue = queue;
        this.sampleStream = sampleStream;
    }

    @Override
    public final boolean isReady() {
        return !this.queue.isPendingInitialDiscontinuity() && this.sampleStream.isReady();
    }

    @Override
    public final void maybeThrowError() {
        this.sampleStream.maybeThrowError();
    }

    @Override
    public final int readData(final ValueHolder formatHolder, final SampleBuffer buffer, final int readFlags) {
        final ClippingPeriod queue = this.queue;
        if (queue.isPendingInitialDiscontinuity()) {
            return -3;
        }
        if (this.endOfStreamSent) {
            buffer.flags = 4;
            return -4;
        }
        final long bufferedPositionUs = queue.getBufferedPositionUs();
        final int result = this.sampleStream.readData(formatHolder, buffer, readFlags);
        // -5: a format was read; drop encoder delay/padding that falls outside the clipped range
        if (result == -5) {
            final androidx.media3.common.b format = (androidx.media3.common.b)formatHolder.secondary;
            final int encoderDelay = format.D;
            final int encoderPadding = format.E;
            int delay = 0;
            if (encoderDelay == 0 && encoderPadding == 0) {
                return -5;
            }
            // Delay is kept only when the clip starts at 0, and padding only when the clip has no
            // end. For example, startUs 1000 with endUs Long.MIN_VALUE gives delay 0 and the
            // original padding.
            if (queue.startUs == 0L) {
                delay = encoderDelay;
            }
            int padding;
            if (queue.endUs != Long.MIN_VALUE) {
                padding = 0;
            }
            else {
                padding = encoderPadding;
            }
            final FormatBuilder builder = format.a();
            builder.encoderDelay = delay;
            builder.encoderPadding = padding;
            formatHolder.secondary = new androidx.media3.common.b(builder);
            return -5;
        }
        final long endUs = queue.endUs;
        // The result passes through unless the clip has an end and either a -4 result has timeUs
        // at or past endUs, or a -3 result came with bufferedPositionUs at Long.MIN_VALUE and no
        // key wait. For example, with endUs 5000, a -4 sample at 6000 is replaced below.
        if (endUs == Long.MIN_VALUE || (result != -4 || buffer.timeUs < endUs) && (result != -3 || bufferedPositionUs != Long.MIN_VALUE || buffer.waitingForKeys)) {
            return result;
        }
        buffer.clear();
        buffer.flags = 4;
        this.endOfStreamSent = true;
        return -4;
    }

    @Override
    public final int skipData(final long positionUs) {
        if (this.queue.isPendingInitialDiscontinuity()) {
            return -3;
        }
        return this.sampleStream.skipData(positionUs);
    }
}
