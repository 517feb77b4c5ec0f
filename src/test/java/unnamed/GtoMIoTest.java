package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Sources of the library fragments from GuardedForwardingSource to MetadataRenderer. */
public class GtoMIoTest {
    /** Hands out its bytes, or fails with the given exception, and records when it is closed. */
    private static final class BytesSource implements Source {
        final byte[] bytes;
        final RuntimeException failure;
        final List<String> events;
        int offset;

        BytesSource(String text, RuntimeException failure, List<String> events) {
            this.bytes = text.getBytes(StandardCharsets.US_ASCII);
            this.failure = failure;
            this.events = events;
        }

        @Override
        public long read(SegmentBuffer sink, long byteCount) {
            if (failure != null) {
                throw failure;
            }
            if (offset == bytes.length) {
                return -1;
            }
            BufferSegment segment = sink.writableSegment(1);
            int count = (int) Math.min(byteCount, bytes.length - offset);
            System.arraycopy(bytes, offset, segment.data, segment.limit, count);
            segment.limit += count;
            sink.size += count;
            offset += count;
            return count;
        }

        @Override
        public IoTimeout timeout() {
            return IoTimeout.NONE;
        }

        @Override
        public void close() {
            events.add("source closed");
        }
    }

    @Test
    public void guardedSourceReadsThroughAndClosesTheResourceFirst() throws Exception {
        List<String> events = new ArrayList<>();
        GuardedForwardingSource source = new GuardedForwardingSource(new BytesSource("cached body", null, events),
                new ResourceHandle(() -> events.add("snapshot closed")));
        SegmentBuffer sink = new SegmentBuffer();
        assertEquals(6, source.read(sink, 6));
        assertEquals(5, source.read(sink, 100));
        assertEquals(-1, source.read(sink, 100));
        assertEquals("cached body", sink.readString(sink.size, StandardCharsets.US_ASCII));
        assertSame(IoTimeout.NONE, source.timeout());
        source.close();
        assertEquals(List.of("snapshot closed", "source closed"), events);
    }

    @Test
    public void watchingSourceKeepsTheLastReadFailureAndRethrowsIt() throws Exception {
        List<String> events = new ArrayList<>();
        IllegalStateException failure = new IllegalStateException("stream reset");
        GuardedForwardingSource source = new GuardedForwardingSource(new BytesSource("", failure, events));
        assertSame(failure, assertThrows(IllegalStateException.class, () -> source.read(new SegmentBuffer(), 10)));
        assertSame(failure, source.owner);
        source.close();
        assertEquals(List.of("source closed"), events);
    }
}
