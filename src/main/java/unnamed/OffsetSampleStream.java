/*
 * Wraps a sample stream and shifts its times by offsetUs. Samples that are read move forward by
 * the offset, clamped at zero, and skip positions move back by it. Readiness and errors pass
 * through unchanged.
 */
package unnamed;

public final class OffsetSampleStream implements MediaSampleStream {
    public final MediaSampleStream delegate;
    public final long offsetUs;

    public OffsetSampleStream(MediaSampleStream delegate, long offsetUs) {
        this.delegate = delegate;
        this.offsetUs = offsetUs;
    }

    @Override
    public final int readData(ValueHolder formatHolder, SampleBuffer buffer, int readFlags) {
        int result = this.delegate.readData(formatHolder, buffer, readFlags);
        if (result != -4) {
            return result;
        }
        // Only a -4 result carries a sample time to shift; with offset -2000, a sample at 1500
        // becomes 0, not -500.
        buffer.timeUs = Math.max(0L, buffer.timeUs + this.offsetUs);
        return -4;
    }

    public final boolean isReady() {
        return this.delegate.isReady();
    }

    public final void maybeThrowError() {
        this.delegate.maybeThrowError();
    }

    public final int skipData(long positionUs) {
        long outputPositionUs = positionUs - this.offsetUs;
        return this.delegate.skipData(outputPositionUs);
    }
}
