/*
 * Checks ClippingSampleStream and OffsetSampleStream against QueuedStream, a wrapped stream fed
 * from a deque. Each readData on it polls one item and returns -3 when the deque is empty, -5
 * after placing a format in the holder, or -4 after writing a sample's time with flags 1. The
 * clipping tests steer the stream through ClippingPeriod's pending discontinuity, buffered
 * position and clip bounds; the offset test shifts times by a fixed amount.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.media3.common.b;

import java.util.ArrayDeque;

import org.junit.Test;

/** Sample streams that clip a period's samples and shift their times. */
public class SampleStreamsTest {
    /** The wrapped stream: hands out the queued samples (a format, or a sample at a time). */
    private static final class QueuedStream implements MediaSampleStream {
        final ArrayDeque<Object> queue = new ArrayDeque<>();
        /**
         * -1 until skipData runs; afterwards the position the wrapper passed down.
         */
        long skippedTo = -1;

        @Override
        public boolean isReady() {
            return !queue.isEmpty();
        }

        @Override
        public void maybeThrowError() {
        }

        @Override
        public int readData(ValueHolder formatHolder, SampleBuffer buffer, int readFlags) {
            Object next = queue.poll();
            if (next == null) {
                return -3;
            }
            // Items of type b are treated as formats; every other item must be a Long sample time.
            if (next instanceof b) {
                formatHolder.secondary = next;
                return -5;
            }
            buffer.flags = 1;
            buffer.timeUs = (Long) next;
            return -4;
        }

        @Override
        public int skipData(long positionUs) {
            skippedTo = positionUs;
            return 1;
        }
    }

    /**
     * Builds an audio format with the given delay and padding for the clipping stream to rewrite.
     */
    private static b audio(int delay, int padding) {
        FormatBuilder builder = new FormatBuilder();
        builder.sampleMimeType = "audio/mp4a-latm";
        builder.encoderDelay = delay;
        builder.encoderPadding = padding;
        return new b(builder);
    }

    @Test
    public void aClippedStreamEndsAtTheClipEndAndHoldsBackUntilTheDiscontinuity() {
        QueuedStream inner = new QueuedStream();
        inner.queue.add(100L);
        inner.queue.add(2_000L);
        inner.queue.add(3_000L);
        // The true flag leaves an initial discontinuity pending; until the test clears it,
        // readData and skipData return -3 without polling the inner stream, so 100 is still first
        // in line.
        ClippingPeriod period = new ClippingPeriod(() -> 500L, true, 0L, 2_000L);
        ClippingSampleStream stream = new ClippingSampleStream(period, inner);
        ValueHolder holder = new ValueHolder();
        SampleBuffer buffer = new SampleBuffer();

        assertFalse(stream.isReady());
        assertEquals(-3, stream.readData(holder, buffer, 0));
        assertEquals(-3, stream.skipData(10L));
        period.pendingInitialDiscontinuityPositionUs = ClippingPeriod.TIME_UNSET;

        assertTrue(stream.isReady());
        assertEquals(-4, stream.readData(holder, buffer, 0));
        assertEquals(100L, buffer.timeUs);
        assertEquals(1, buffer.flags);
        // The sample at the clip end becomes the end of the stream, and stays so.
        assertEquals(-4, stream.readData(holder, buffer, 0));
        assertEquals(4, buffer.flags);
        // Once the end is reached it is returned again without polling, which is why one sample
        // stays queued.
        assertEquals(-4, stream.readData(holder, buffer, 0));
        assertEquals(4, buffer.flags);
        assertEquals(1, inner.queue.size());
    }

    @Test
    public void aFullyBufferedSourceWithNothingToReadEndsTheClippedStream() {
        QueuedStream inner = new QueuedStream();
        // A buffered position of Long.MIN_VALUE with an empty inner stream yields the end flags
        // instead of -3.
        ClippingPeriod period = new ClippingPeriod(() -> Long.MIN_VALUE, false, 0L, 5_000L);
        SampleBuffer buffer = new SampleBuffer();
        assertEquals(-4, new ClippingSampleStream(period, inner).readData(new ValueHolder(), buffer, 0));
        assertEquals(4, buffer.flags);
        // Still loading: nothing read is passed on.
        ClippingPeriod loading = new ClippingPeriod(() -> 1_000L, false, 0L, 5_000L);
        assertEquals(-3, new ClippingSampleStream(loading, inner).readData(new ValueHolder(), new SampleBuffer(), 0));
        // A buffered position of 6000 lies past the clip end of 5000, so Long.MIN_VALUE is
        // reported.
        assertEquals(Long.MIN_VALUE, new ClippingPeriod(() -> 6_000L, false, 0L, 5_000L).getBufferedPositionUs());
    }

    @Test
    public void aClipKeepsTheEncoderDelayOnlyFromTheStartAndThePaddingOnlyWithNoEnd() {
        QueuedStream inner = new QueuedStream();
        inner.queue.add(audio(1024, 512));
        inner.queue.add(audio(1024, 512));
        ValueHolder holder = new ValueHolder();
        // Clip start 0 with end 9000 keeps the delay (1024) and clears the padding.
        new ClippingSampleStream(new ClippingPeriod(() -> 0L, false, 0L, 9_000L), inner).readData(holder, new SampleBuffer(), 0);
        b clipped = (b) holder.secondary;
        assertEquals(1024, clipped.D);
        assertEquals(0, clipped.E);
        assertEquals("audio/mp4a-latm", clipped.m);
        // Clip start 7 with no end clears the delay and keeps the padding (512).
        new ClippingSampleStream(new ClippingPeriod(() -> 0L, false, 7L, Long.MIN_VALUE), inner).readData(holder, new SampleBuffer(), 0);
        assertEquals(0, ((b) holder.secondary).D);
        assertEquals(512, ((b) holder.secondary).E);
    }

    @Test
    public void anOffsetStreamShiftsSampleTimesAndSkipPositions() {
        QueuedStream inner = new QueuedStream();
        inner.queue.add(1_000L);
        inner.queue.add(audio(0, 0));
        inner.queue.add(1_000L);
        // Offset 500 moves the first sample from 1000 to 1500.
        OffsetSampleStream later = new OffsetSampleStream(inner, 500L);
        SampleBuffer buffer = new SampleBuffer();
        assertEquals(-4, later.readData(new ValueHolder(), buffer, 0));
        assertEquals(1_500L, buffer.timeUs);
        // A format read leaves the buffer's time as it was.
        assertEquals(-5, later.readData(new ValueHolder(), buffer, 0));
        assertEquals(1_500L, buffer.timeUs);
        // Times are clamped at zero.
        assertEquals(-4, new OffsetSampleStream(inner, -3_000L).readData(new ValueHolder(), buffer, 0));
        assertEquals(0L, buffer.timeUs);
        // Skipping subtracts the offset again: 2000 minus 500 reaches the inner stream as 1500.
        later.skipData(2_000L);
        assertEquals(1_500L, inner.skippedTo);
    }
}
