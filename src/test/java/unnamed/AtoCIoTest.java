package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import org.junit.Test;

/** Buffers and sinks of the library fragments from AbstractStreamSource to CompressingSink. */
public class AtoCIoTest {
    /** Collects what reaches the end of a sink chain. */
    private static final class Collector implements DataSink {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final IoTimeout timeout = new IoTimeout();
        int flushes;
        boolean closed;

        @Override
        public void write(SegmentBuffer source, long byteCount) {
            bytes.writeBytes(source.readString(byteCount, StandardCharsets.ISO_8859_1).getBytes(StandardCharsets.ISO_8859_1));
        }

        @Override
        public void flush() {
            flushes++;
        }

        @Override
        public void close() {
            closed = true;
        }

        @Override
        public IoTimeout timeout() {
            return timeout;
        }
    }

    private static SegmentBuffer bufferOf(byte[] bytes) {
        SegmentBuffer buffer = new SegmentBuffer();
        int offset = 0;
        while (offset < bytes.length) {
            BufferSegment segment = buffer.writableSegment(1);
            int count = Math.min(bytes.length - offset, BufferSegment.SIZE - segment.limit);
            System.arraycopy(bytes, offset, segment.data, segment.limit, count);
            segment.limit += count;
            buffer.size += count;
            offset += count;
        }
        return buffer;
    }

    private static byte[] inflate(byte[] deflated) throws Exception {
        Inflater inflater = new Inflater();
        inflater.setInput(deflated);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        while (!inflater.finished() && !inflater.needsInput()) {
            out.write(chunk, 0, inflater.inflate(chunk));
        }
        return out.toByteArray();
    }

    @Test
    public void compressingSinkDeflatesIntoABufferingSink() throws Exception {
        byte[] text = "the game writes its journal line by line\n".repeat(500).getBytes(StandardCharsets.US_ASCII);
        Collector collector = new Collector();
        BufferingSink buffering = new BufferingSink(collector);
        CompressingSink sink = new CompressingSink(buffering, new Deflater());
        assertSame(collector.timeout, sink.timeout());
        SegmentBuffer input = bufferOf(text);
        sink.write(input, text.length);
        assertEquals(0, input.size);
        // A flush hands on all that was written so far, in a form that inflates on its own.
        sink.flush();
        assertEquals(1, collector.flushes);
        assertArrayEquals(text, inflate(collector.bytes.toByteArray()));
        assertTrue(collector.bytes.size() < text.length / 10);

        sink.close();
        sink.close();
        assertTrue(collector.closed);
        assertTrue(buffering.closed);
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> new CompressingSink(new BufferingSink(new Collector()), new Deflater()).write(bufferOf(new byte[3]), 4));
        assertEquals("DeflaterSink(buffer(" + collector + "))", sink.toString());
    }

    @Test
    public void compressingSinkOverAnExchangeWritesThroughUntilClosed() {
        Collector collector = new Collector();
        collector.timeout.timeout(5, TimeUnit.SECONDS).deadlineNanoTime(42);
        Http1StreamCodec exchange = new Http1StreamCodec(new BufferingSink(collector));
        exchange.state = 1;
        CompressingSink body = new CompressingSink(exchange);
        body.write(bufferOf("abc".getBytes(StandardCharsets.US_ASCII)), 3);
        body.flush();
        assertEquals("abc", collector.bytes.toString(StandardCharsets.US_ASCII));
        assertEquals(TimeUnit.SECONDS.toNanos(5), body.timeout().timeoutNanos());

        // Closing detaches the connection's timeout, clears it and moves the exchange on.
        body.close();
        assertEquals(3, exchange.state);
        assertEquals(0, collector.timeout.timeoutNanos());
        assertFalse(collector.timeout.hasDeadline());
        assertSame(IoTimeout.NONE, ((DelegatingTimeout) body.timeout()).delegate);
        IllegalStateException closed = assertThrows(IllegalStateException.class, () -> body.write(bufferOf(new byte[1]), 1));
        assertEquals("closed", closed.getMessage());
        assertFalse(collector.closed);
    }

    @Test
    public void selectOptionWalksTheTrieOverTheBuffer() {
        // Options 0 "GET" and 1 "PUT": a two-way branch on the first byte, then a literal run each.
        SelectOptions methods = new SelectOptions(new int[] {2, -1, 'G', 'P', -6, -11, -2, -1, 'E', 'T', 0, -2, -1, 'U', 'T', 1});
        assertEquals(1, BufferUtils.selectOption(bufferOf("PUT /".getBytes(StandardCharsets.US_ASCII)), methods, false));
        assertEquals(0, BufferUtils.selectOption(bufferOf("GET".getBytes(StandardCharsets.US_ASCII)), methods, false));
        assertEquals(-1, BufferUtils.selectOption(bufferOf("POST".getBytes(StandardCharsets.US_ASCII)), methods, false));
        assertEquals(-1, BufferUtils.selectOption(bufferOf("HEAD".getBytes(StandardCharsets.US_ASCII)), methods, false));
        // Data that ends mid-option is truncated, which only counts when asked for.
        assertEquals(-2, BufferUtils.selectOption(bufferOf("GE".getBytes(StandardCharsets.US_ASCII)), methods, true));
        assertEquals(-1, BufferUtils.selectOption(bufferOf("GE".getBytes(StandardCharsets.US_ASCII)), methods, false));
        assertEquals(-2, BufferUtils.selectOption(new SegmentBuffer(), methods, true));
        assertEquals(-1, BufferUtils.selectOption(new SegmentBuffer(), methods, false));
    }

    @Test
    public void readLineDropsTheTerminatorAndAnyCarriageReturn() {
        SegmentBuffer lines = bufferOf("one\r\ntwo\nthree".getBytes(StandardCharsets.UTF_8));
        assertEquals("one", BufferUtils.readLineWithTerminator(lines, 4));
        assertEquals("two", BufferUtils.readLineWithTerminator(lines, 3));
        assertEquals(5, lines.size);
        assertEquals('t', lines.getByte(0));
        // A last line with no terminator is read, then skipping the missing terminator fails.
        assertThrows(EOFException.class, () -> BufferUtils.readLineWithTerminator(lines, 5));
        assertEquals(0, lines.size);
    }
}
