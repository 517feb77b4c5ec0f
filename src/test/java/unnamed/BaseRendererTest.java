/*
 * Tests BaseRenderer through TestRenderer, a subclass that logs stream changes and resets and
 * answers format queries with a value the test sets, fed by a QueueStream. The readSource test
 * shows that the stream offset given to startStream is added to sample times and to format
 * subsample offsets. It also shows how an end-of-stream flag reads depending on whether the stream
 * is final, and when the reading position is taken. The other tests cover the fields that
 * createRendererException fills, and show that reset works in the initial state but throws once
 * the state is 1.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The base renderer's rules: reading its stream, starting a stream, its errors and its reset. */
public class BaseRendererTest {
    /**
     * The calls list records onStreamChanged and onReset in order, support is what supportsFormat
     * returns, and supportFails makes supportsFormat throw instead.
     */
    static final class TestRenderer extends BaseRenderer {
        final List<String> calls = new ArrayList<>();
        int support;
        boolean supportFails;

        TestRenderer() {
            super(1);
        }

        @Override public String getName() { return "test"; }
        @Override public void onPositionReset(long positionUs, boolean joining) { }
        @Override public void onStreamChanged(DefaultMediaMetadata[] formats, long startPositionUs, long offsetUs) {
            calls.add("changed " + startPositionUs + " " + offsetUs);
        }
        @Override public int supportsFormat(DefaultMediaMetadata format) throws PlaybackException {
            if (supportFails) {
                // Stands in for a support query that fails.
                throw new PlaybackException(1, null, 0, "inner", 0, format, 0, false);
            }
            return support;
        }
        @Override public void onDisabled() { }
        @Override public void onReset() { calls.add("reset"); }
    }

    /** A stream that hands out what the test puts in it: a format (-5) or a sample (-4). */
    static final class QueueStream implements SampleStream {
        DefaultMediaMetadata format;
        int flags;
        long timeUs;

        @Override
        public int readData(FormatHolder formatHolder, SampleBuffer buffer, int readFlags) {
            // A pending format is handed out once and then cleared, so the next read yields a
            // sample.
            if (format != null) {
                formatHolder.format = format;
                format = null;
                return -5;
            }
            // Each sample read copies the set flags and time into the buffer.
            buffer.flags = flags;
            buffer.timeUs = timeUs;
            return -4;
        }
    }

    @Test
    public void readSourceShiftsSampleTimesAndFormatOffsetsByTheStreamOffset() {
        TestRenderer renderer = new TestRenderer();
        QueueStream stream = new QueueStream();
        // Starting the stream with an offset of 5,000,000 µs calls onStreamChanged with start 0
        // and that offset.
        renderer.startStream(new DefaultMediaMetadata[0], stream, 0L, 5_000_000L);
        assertEquals(List.of("changed 0 5000000"), renderer.calls);

        SampleBuffer buffer = new SampleBuffer();
        stream.timeUs = 1_000L;
        // A sample at 1,000 µs comes back at 1,000 + 5,000,000 = 5,001,000 µs, and the reading
        // position follows it.
        assertEquals(-4, renderer.readSource(renderer.formatBuffer, buffer, 0));
        assertEquals(5_001_000L, buffer.timeUs);
        assertEquals(5_001_000L, renderer.readingPositionUs);

        MediaMetadataBuilder builder = new MediaMetadataBuilder();
        builder.subsampleOffsetUs = 10L;
        stream.format = new DefaultMediaMetadata(builder);
        // A format whose subsample offset is 10 is handed on with 10 + 5,000,000 = 5,000,010.
        assertEquals(-5, renderer.readSource(renderer.formatBuffer, buffer, 0));
        assertEquals(5_000_010L, ((DefaultMediaMetadata) renderer.formatBuffer.format).subsampleOffsetUs);
        // A format without a subsample offset is handed on as it is.
        DefaultMediaMetadata plain = new DefaultMediaMetadata();
        stream.format = plain;
        renderer.readSource(renderer.formatBuffer, buffer, 0);
        assertSame(plain, renderer.formatBuffer.format);

        // The end of a stream that is not final reads as nothing yet (-3).
        stream.flags = 4;
        // After this end-of-stream read, isEnded reports true.
        assertEquals(-3, renderer.readSource(renderer.formatBuffer, buffer, 0));
        assertTrue(renderer.isEnded());
        // Once the stream is marked final, the same end flag is delivered as a sample (-4).
        renderer.streamIsFinal = true;
        assertEquals(-4, renderer.readSource(renderer.formatBuffer, buffer, 0));
        // A final stream cannot be replaced.
        assertThrows(IllegalStateException.class, () -> renderer.startStream(new DefaultMediaMetadata[0], stream, 0L, 0L));
    }

    @Test
    public void startStreamTakesTheStartPositionOnlyAfterTheLastStreamEnded() {
        TestRenderer renderer = new TestRenderer();
        // The first stream sets the reading position to its start of 700 and has not been read to
        // its end, so starting a second stream at 900 leaves the position at 700.
        renderer.startStream(new DefaultMediaMetadata[0], new QueueStream(), 700L, 0L);
        assertEquals(700L, renderer.readingPositionUs);
        assertFalse(renderer.hasReadStreamToEnd());
        renderer.startStream(new DefaultMediaMetadata[0], new QueueStream(), 900L, 0L);
        assertEquals(700L, renderer.readingPositionUs);
    }

    @Test
    public void rendererExceptionsCarryTheFormatSupport() {
        TestRenderer renderer = new TestRenderer();
        renderer.index = 2;
        // 0x1b (binary 11011) comes out as a format support of 3, its low three bits.
        renderer.support = 0x1b;
        DefaultMediaMetadata format = new DefaultMediaMetadata();
        IllegalStateException cause = new IllegalStateException("decoder");
        // The flag true becomes isRecoverable and 4001 becomes the error code; the name and index
        // come from the renderer.
        PlaybackException error = renderer.createRendererException(cause, format, true, 4001);
        assertSame(cause, error.getCause());
        assertEquals("test", error.rendererName);
        assertEquals(2, error.rendererIndex);
        assertEquals(3, error.rendererFormatSupport);
        assertEquals(4001, error.errorCode);
        assertTrue(error.isRecoverable);
        // Without a format, or when the support query fails, the support is 4.
        assertEquals(4, renderer.createRendererException(cause, null, false, 0).rendererFormatSupport);
        renderer.supportFails = true;
        assertEquals(4, renderer.createRendererException(cause, format, false, 0).rendererFormatSupport);
        // The three arguments combine to 140 (binary 10001100), which has the 4 and 8 bits set
        // plus 128.
        assertEquals(140, BaseRenderer.createCapabilities(4, 8, 0));
    }

    @Test
    public void resetClearsTheHeldFormatOnlyWhenDisabled() {
        TestRenderer renderer = new TestRenderer();
        // A held format that reset has to clear.
        renderer.formatBuffer.format = new DefaultMediaMetadata();
        renderer.reset();
        assertEquals(null, renderer.formatBuffer.format);
        assertEquals(List.of("reset"), renderer.calls);
        // With the state at 1, reset throws instead of clearing.
        renderer.state = 1;
        assertThrows(IllegalStateException.class, renderer::reset);
    }
}
