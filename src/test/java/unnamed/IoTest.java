/*
 * Checks the byte I/O pieces: SegmentBuffer and its segments, sources and sinks that wrap one
 * another, HTTP/1 body sources and sinks that move an Http1StreamCodec's state field, HTTP/2 tasks
 * that write frames through an Http2Connection, and request bodies built from files, bytes,
 * streams and text. Test data goes into a SegmentBuffer by hand: writableSegment gives a segment,
 * bytes are copied into its data, and both segment.limit and the buffer's size are advanced. Codec
 * tests set state to a chosen number before a body is used and check the number it holds
 * afterwards. A closed body is recognised by its DelegatingTimeout's delegate having been swapped
 * to IoTimeout.NONE.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.net.HttpCookie;
import java.net.ProtocolException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** I/O fragments: buffers, sources, sinks, request bodies, HTTP/1 bodies and HTTP/2 stream tasks. */
@RunWith(RobolectricTestRunner.class)
public class IoTest {
    /** Collects what reaches the end of a sink chain. */
    private static final class Collector implements DataSink {
        /**
         * Everything written down the chain ends here, along with flush and close counts, so a
         * test can tell which calls got through each wrapper.
         */
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final IoTimeout timeout = new IoTimeout();
        int flushes;
        boolean closed;

        @Override
        public void write(SegmentBuffer source, long byteCount) {
            // ISO-8859-1 maps every byte to one char and back unchanged, so binary data such as
            // deflated output is copied exactly while byteCount bytes are consumed from source.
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

    /**
     * Fills segment by segment: writableSegment(1) guarantees at least one free byte, and count is
     * capped by both the input left and the segment's free space. limit and size have to move
     * together, or the buffer's size would disagree with its segments.
     */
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

    /**
     * Inflates only the data that was given, stopping when the stream finishes or needs more
     * input; a flushed but unfinished deflate stream ends the loop through needsInput.
     */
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
        // 500 copies of one line compress well, which the later ratio check relies on.
        byte[] text = "the game writes its journal line by line\n".repeat(500).getBytes(StandardCharsets.US_ASCII);
        Collector collector = new Collector();
        BufferingSink buffering = new BufferingSink(collector);
        CompressingSink sink = new CompressingSink(buffering, new Deflater());
        // The timeout passes through both wrappers to the collector's own instance.
        assertSame(collector.timeout, sink.timeout());
        SegmentBuffer input = bufferOf(text);
        sink.write(input, text.length);
        // A write consumes all it is given from the input buffer.
        assertEquals(0, input.size);
        // A flush hands on all that was written so far, in a form that inflates on its own.
        sink.flush();
        assertEquals(1, collector.flushes);
        assertArrayEquals(text, inflate(collector.bytes.toByteArray()));
        // The repeated text has to shrink below a tenth of its size.
        assertTrue(collector.bytes.size() < text.length / 10);

        sink.close();
        // A second close is accepted without error.
        sink.close();
        assertTrue(collector.closed);
        assertTrue(buffering.closed);
        // Asking for 4 bytes from a 3-byte buffer is expected to fail with
        // ArrayIndexOutOfBoundsException.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> new CompressingSink(new BufferingSink(new Collector()), new Deflater()).write(bufferOf(new byte[3]), 4));
        assertEquals("DeflaterSink(buffer(" + collector + "))", sink.toString());
    }

    @Test
    public void compressingSinkOverAnExchangeWritesThroughUntilClosed() {
        Collector collector = new Collector();
        // Both a 5-second timeout and a deadline are set, so the close below can be shown to clear
        // both.
        collector.timeout.timeout(5, TimeUnit.SECONDS).deadlineNanoTime(42);
        Http1StreamCodec exchange = new Http1StreamCodec(new BufferingSink(collector));
        // The body is made only after state is set to 1; closing it is expected to leave state at
        // 3.
        exchange.state = 1;
        CompressingSink body = new CompressingSink(exchange);
        // Over an exchange, the bytes arrive at the collector as plain "abc", written through
        // without compression.
        body.write(bufferOf("abc".getBytes(StandardCharsets.US_ASCII)), 3);
        body.flush();
        assertEquals("abc", collector.bytes.toString(StandardCharsets.US_ASCII));
        // While the body is open its timeout reports the connection's 5 seconds.
        assertEquals(TimeUnit.SECONDS.toNanos(5), body.timeout().timeoutNanos());

        // Closing detaches the connection's timeout, clears it and moves the exchange on.
        body.close();
        assertEquals(3, exchange.state);
        assertEquals(0, collector.timeout.timeoutNanos());
        assertFalse(collector.timeout.hasDeadline());
        assertSame(IoTimeout.NONE, ((DelegatingTimeout) body.timeout()).delegate);
        // After close, any write fails with the message "closed".
        IllegalStateException closed = assertThrows(IllegalStateException.class, () -> body.write(bufferOf(new byte[1]), 1));
        assertEquals("closed", closed.getMessage());
        // Closing the body leaves the underlying sink open.
        assertFalse(collector.closed);
    }

    @Test
    public void selectOptionWalksTheTrieOverTheBuffer() {
        // Options 0 "GET" and 1 "PUT": a two-way branch on the first byte, then a literal run each.
        SelectOptions methods = new SelectOptions(new int[] {2, -1, 'G', 'P', -6, -11, -2, -1, 'E', 'T', 0, -2, -1, 'U', 'T', 1});
        // "PUT /" matches option 1 and leaves the rest unread; "POST" fails after the P branch and
        // "HEAD" fails at the first byte.
        assertEquals(1, BufferUtils.selectOption(bufferOf("PUT /".getBytes(StandardCharsets.US_ASCII)), methods, false));
        assertEquals(0, BufferUtils.selectOption(bufferOf("GET".getBytes(StandardCharsets.US_ASCII)), methods, false));
        assertEquals(-1, BufferUtils.selectOption(bufferOf("POST".getBytes(StandardCharsets.US_ASCII)), methods, false));
        assertEquals(-1, BufferUtils.selectOption(bufferOf("HEAD".getBytes(StandardCharsets.US_ASCII)), methods, false));
        // Data that ends mid-option is truncated, which only counts when asked for.
        assertEquals(-2, BufferUtils.selectOption(bufferOf("GE".getBytes(StandardCharsets.US_ASCII)), methods, true));
        assertEquals(-1, BufferUtils.selectOption(bufferOf("GE".getBytes(StandardCharsets.US_ASCII)), methods, false));
        // An empty buffer counts as truncated only when truncation is asked for.
        assertEquals(-2, BufferUtils.selectOption(new SegmentBuffer(), methods, true));
        assertEquals(-1, BufferUtils.selectOption(new SegmentBuffer(), methods, false));
    }

    @Test
    public void readLineDropsTheTerminatorAndAnyCarriageReturn() {
        SegmentBuffer lines = bufferOf("one\r\ntwo\nthree".getBytes(StandardCharsets.UTF_8));
        // The second argument is the index of the newline: in "one\r\n" it sits at 4, and the
        // carriage return before it is dropped too.
        assertEquals("one", BufferUtils.readLineWithTerminator(lines, 4));
        // "two\n" has its newline at index 3, leaving "three" (5 bytes) in the buffer.
        assertEquals("two", BufferUtils.readLineWithTerminator(lines, 3));
        assertEquals(5, lines.size);
        assertEquals('t', lines.getByte(0));
        // A last line with no terminator is read, then skipping the missing terminator fails.
        assertThrows(EOFException.class, () -> BufferUtils.readLineWithTerminator(lines, 5));
        assertEquals(0, lines.size);
    }

    /** Hands out its bytes, or fails with the given exception, and records when it is closed. */
    private static final class BytesSource implements Source {
        /**
         * Hands out at most byteCount bytes per read and returns -1 once all bytes are gone.
         */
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
            // A failure given at construction is thrown on every read, before any data is
            // produced.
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
        // The ResourceHandle's action must run before the wrapped source is closed, as the event
        // order below checks.
        GuardedForwardingSource source = new GuardedForwardingSource(new BytesSource("cached body", null, events),
                new ResourceHandle(() -> events.add("snapshot closed")));
        SegmentBuffer sink = new SegmentBuffer();
        // 11 bytes read as 6, then the remaining 5, then -1 at the end.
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
        // With only a source, the wrapper still keeps the last read failure.
        GuardedForwardingSource source = new GuardedForwardingSource(new BytesSource("", failure, events));
        assertSame(failure, assertThrows(IllegalStateException.class, () -> source.read(new SegmentBuffer(), 10)));
        // owner holds the exact exception that read threw.
        assertSame(failure, source.owner);
        source.close();
        assertEquals(List.of("source closed"), events);
    }

    private static DataSource2 upstreamOf(String text) {
        // Wraps a byte stream in StreamSource and then DataSource2, the buffered upstream the peek
        // and codec tests read from.
        return new DataSource2(new StreamSource(new ByteArrayInputStream(text.getBytes(StandardCharsets.US_ASCII))));
    }

    /**
     * Reads 3 bytes at a time until -1, so a source's reads of small counts and its end are both
     * exercised.
     */
    private static String readAll(Source source) {
        SegmentBuffer out = new SegmentBuffer();
        while (source.read(out, 3) != -1) {
        }
        return out.readString(out.size, StandardCharsets.US_ASCII);
    }

    @Test
    public void streamCloseTaskWritesPingAckOrResetAndForgetsPushes() {
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        // Frames written by the connection land in wire and are compared byte for byte.
        Http2Connection connection = new Http2Connection(new FrameWriter(wire));
        // Kind 0: a PING ack carrying the two words; any other kind but 1: a RST_STREAM.
        assertEquals(-1L, new StreamCloseTask("ping", connection, 7, 9, 0).execute());
        assertArrayEquals(new byte[] {0, 0, 8, 6, 1, 0, 0, 0, 0, 0, 0, 0, 7, 0, 0, 0, 9}, wire.toByteArray());
        wire.reset();
        assertEquals(-1L, new StreamCloseTask("reset", connection, 3, 8, 2).execute());
        assertArrayEquals(new byte[] {0, 0, 4, 3, 0, 0, 0, 0, 3, 0, 0, 0, 8}, wire.toByteArray());

        // z holds stream ids; the kind 1 task below removes only its own id, 5.
        connection.z.add(5);
        connection.z.add(6);
        new StreamCloseTask("push", connection, 5, 0, 1).execute();
        assertEquals(java.util.Set.of(6), connection.z);
        // Writing the frames succeeded, so the connection is not shut down.
        assertFalse(connection.isShutdown);
    }

    @Test
    public void aFailedWriteFailsTheConnectionInsteadOfThrowing() throws Exception {
        FrameWriter writer = new FrameWriter(new ByteArrayOutputStream());
        Http2Connection connection = new Http2Connection(writer);
        // Closing the writer first makes the frame write fail; execute still returns normally and
        // the connection is shut down instead.
        writer.close();
        assertEquals(-1L, new StreamCloseTask("reset", connection, 3, 8, 2).execute());
        assertTrue(connection.isShutdown);
    }

    @Test
    public void peekSourceReadsAheadWithoutConsuming() {
        DataSource2 upstream = upstreamOf("abcdefgh");
        PeekSource peek = new PeekSource(upstream);
        SegmentBuffer out = new SegmentBuffer();
        // 8 bytes come out of the peek as 3, then 5, then -1.
        assertEquals(3, peek.read(out, 3));
        assertEquals(5, peek.read(out, 100));
        assertEquals(-1, peek.read(out, 1));
        assertEquals("abcdefgh", out.readString(8, StandardCharsets.US_ASCII));
        // Upstream still holds every byte it gave the peek.
        assertEquals("abcdefgh", readAll(upstream));
        assertSame(upstream.timeout(), peek.timeout());
    }

    @Test
    public void peekSourceFailsOnceUpstreamIsReadOrItIsClosed() {
        DataSource2 upstream = upstreamOf("abcdef");
        PeekSource peek = new PeekSource(upstream);
        SegmentBuffer out = new SegmentBuffer();
        peek.read(out, 2);
        // Reading upstream directly makes the peek unusable from then on.
        upstream.read(new SegmentBuffer(), 1);
        IllegalStateException invalid = assertThrows(IllegalStateException.class, () -> peek.read(out, 1));
        assertEquals("Peek source is invalid because upstream source was used", invalid.getMessage());
        // A negative count fails with its own message, apart from the invalid-peek check.
        IllegalArgumentException negative = assertThrows(IllegalArgumentException.class, () -> peek.read(out, -1));
        assertEquals("byteCount < 0: -1", negative.getMessage());
        peek.close();
        assertEquals("closed", assertThrows(IllegalStateException.class, () -> peek.read(out, 1)).getMessage());
        // Closing the peek leaves upstream open.
        assertEquals("bcdef", readAll(upstream));
    }

    @Test
    public void exhaustibleSourceEndsTheBodyOnceAtItsEnd() {
        Http1StreamCodec exchange = new Http1StreamCodec(upstreamOf("body to the end"), null);
        // The connection's timeout is kept so it can be shown cleared after the body ends.
        IoTimeout connectionTimeout = exchange.source.timeout();
        connectionTimeout.timeout(5, TimeUnit.SECONDS);
        // Body reads need state 5, and reaching the end moves it to 6.
        exchange.state = 5;
        ExhaustibleSource body = new ExhaustibleSource(exchange);
        assertEquals("body to the end", readAll(body));
        // The end closes the exchange and detaches the connection's timeout, cleared.
        assertTrue(body.exhausted);
        assertEquals(6, exchange.state);
        assertSame(IoTimeout.NONE, ((DelegatingTimeout) body.timeout()).delegate);
        assertEquals(0, connectionTimeout.timeoutNanos());
        // After the end, a read returns -1 instead of failing.
        assertEquals(-1, body.read(new SegmentBuffer(), 10));
        body.close();
        assertEquals("closed", assertThrows(IllegalStateException.class, () -> body.read(new SegmentBuffer(), 1)).getMessage());
    }

    @Test
    public void exhaustibleSourceClosedEarlyEndsTheBodyAndOnlyABodyInProgress() {
        Http1StreamCodec exchange = new Http1StreamCodec(upstreamOf("unread"), null);
        exchange.state = 5;
        ExhaustibleSource body = new ExhaustibleSource(exchange);
        // Closing before reading anything still moves state from 5 to 6, without marking the body
        // exhausted.
        body.close();
        assertEquals(6, exchange.state);
        assertFalse(body.exhausted);

        // A failed read ends the body too, and the failure goes on.
        Http1StreamCodec broken = new Http1StreamCodec(new DataSource2(new StreamSource(new java.io.InputStream() {
            @Override
            public int read() throws java.io.IOException {
                throw new java.io.IOException("reset");
            }
        })), null);
        broken.state = 5;
        ExhaustibleSource failing = new ExhaustibleSource(broken);
        // The IOException reaches the caller unchanged, and the body is ended as well.
        assertEquals("reset", assertThrows(java.io.IOException.class, () -> failing.read(new SegmentBuffer(), 1)).getMessage());
        assertEquals(6, broken.state);

        Http1StreamCodec idle = new Http1StreamCodec(upstreamOf(""), null);
        ExhaustibleSource early = new ExhaustibleSource(idle);
        // A codec left at state 0 refuses reads with "state: 0".
        assertEquals("state: 0", assertThrows(IllegalStateException.class, () -> early.read(new SegmentBuffer(), 1)).getMessage());
        // The count error wins on the same codec, so a negative count is checked before the state.
        assertEquals("byteCount < 0: -2", assertThrows(IllegalArgumentException.class, () -> early.read(new SegmentBuffer(), -2)).getMessage());
    }

    @Test
    public void contentRequestBodyWritesAFileOrBytes() throws Exception {
        File file = File.createTempFile("body", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), "file body".getBytes(StandardCharsets.US_ASCII));
        ContentType type = new ContentType("text/plain");
        ContentRequestBody fileBody = new ContentRequestBody(type, file, 0);
        // The length comes from the file on disk: 9 bytes.
        assertEquals(9, fileBody.contentLength());
        assertSame(type, fileBody.contentType());
        SegmentBuffer sink = new SegmentBuffer();
        fileBody.writeTo(sink);
        assertEquals("file body", sink.readString(sink.size, StandardCharsets.US_ASCII));

        ContentRequestBody bytes = new ContentRequestBody(type, new ByteContent(new byte[] {1, 2, 3}), 1);
        assertEquals(3, bytes.contentLength());
        // The sink was emptied by the readString above, so its size of 3 is just these bytes.
        bytes.writeTo(sink);
        assertEquals(3, sink.size);

        // A missing file has length 0, and writing it fails.
        ContentRequestBody missing = new ContentRequestBody(type, new File(file.getPath() + ".gone"), 0);
        // A file that does not exist reports length 0 rather than failing here.
        assertEquals(0, missing.contentLength());
        assertThrows(java.io.FileNotFoundException.class, () -> missing.writeTo(new SegmentBuffer()));
    }

    @Test
    public void channelBodyTakesLengthFromHeadersAndDefaultsToOctetStream() {
        HttpRequestBuilder builder = new HttpRequestBuilder();
        // A lower-case content-length header is enough for the length to be parsed.
        builder.headers.append("content-length", "42");
        ReadChannel channel = ReadChannels.EMPTY;
        StreamRequestBody body = new StreamRequestBody(new PipelineContext(builder), null, channel);
        assertEquals(Long.valueOf(42), body.getContentLength());
        // With no content type given, application/octet-stream is used.
        assertEquals("application/octet-stream", body.getContentType().toString());
        // createSource returns the channel it was given.
        assertSame(channel, body.createSource());
    }

    @Test
    public void streamBodyIsReadOnTheIoDispatcher() {
        HttpRequestBuilder builder = new HttpRequestBuilder();
        ContentType type = new ContentType("text/plain");
        byte[] text = "hello".getBytes(StandardCharsets.UTF_8);
        StreamRequestBody body = new StreamRequestBody(builder, type, new ByteArrayInputStream(text));
        // No content-length header, so the length is null.
        assertNull(body.getContentLength());
        assertSame(type, body.getContentType());
        StreamReadChannel channel = (StreamReadChannel) body.createSource();
        // The stream is read under the IO dispatcher.
        assertSame(Dispatchers.getIO(), channel.context);
        SegmentBuffer sink = new SegmentBuffer();
        assertEquals(5, channel.source.read(sink, 100));
        assertEquals("hello", sink.readString(5, StandardCharsets.UTF_8));
    }

    @Test(expected = NumberFormatException.class)
    public void nonNumericLengthFails() {
        HttpRequestBuilder builder = new HttpRequestBuilder();
        builder.headers.append("Content-Length", "many");
        // The length is parsed in the constructor, so a non-numeric header fails at construction.
        new StreamRequestBody(builder, null, null);
    }

    @Test
    public void textContentIsEncodedInTheCharsetItsTypeNames() {
        TextContent latin = new TextContent("é", new ContentType("text/plain; charset=ISO-8859-1"));
        // é is one byte in ISO-8859-1, so the content length is 1.
        assertArrayEquals(new byte[] {(byte) 0xE9}, latin.getBytes());
        assertEquals(Long.valueOf(1), latin.getContentLength());
        TextContent plain = new TextContent("é", new ContentType("text/plain"));
        // With no charset in the type, UTF-8 is used, giving two bytes.
        assertArrayEquals("é".getBytes(StandardCharsets.UTF_8), plain.getBytes());
    }

    @Test
    public void textContentPrintsItsTypeAndShortenedText() {
        String text = "0123456789012345678901234567890123456789";
        // The 40-character text is cut to its first 30 characters in the printed form.
        assertEquals("TextContent[text/plain] \"012345678901234567890123456789\"",
                new TextContent(text, new ContentType("text/plain")).toString());
    }

    @Test
    public void sdkFoldersKeepTheirCase() {
        Path root = Path.of("/sdk");
        // Lib and Include keep capitals, while resolveLowerLib gives lower-case lib.
        assertEquals(Path.of("/sdk/Lib"), SdkPathUtils.resolveLibDir(root));
        assertEquals(Path.of("/sdk/lib"), SdkPathUtils.resolveLowerLib(root));
        assertEquals(Path.of("/sdk/Include"), SdkPathUtils.resolveIncludeDir(root));
    }

    @Test
    public void responseTasksRunTheLoadStepOfTheirAction() {
        com.applovin.impl.mediation.h wrapper = new com.applovin.impl.mediation.h();
        for (int action = 0; action < 4; action++) {
            // Actions 0 to 3 are expected to call "s", "m", "b" and "n" in that order.
            new ResponseDispatchTask(wrapper, null, null, action).run();
        }
        assertEquals(List.of("s", "m", "b", "n"), wrapper.calls);
    }

    @Test
    public void nullOutputStreamDiscardsButChecksRanges() throws Exception {
        NullOutputStream out = new NullOutputStream();
        // Offset 1 with length 5 ends at 6, equal to the array size, so nothing is thrown.
        out.write(new byte[6], 1, 5);
        try {
            // Offset 2 with length 5 ends at 7, past size 6, so the range check fails even though
            // nothing is written.
            out.write(new byte[6], 2, 5);
            fail();
        } catch (IndexOutOfBoundsException e) {
            assertEquals("end index (7) must not be greater than size (6)", e.getMessage());
        }
    }

    @Test
    public void theWindowUpdateTaskSendsItsFrameOnce() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Http2Connection connection = new Http2Connection(new FrameWriter(out));
        // The update is for stream 3 with an increment of 65535.
        SeekTask task = new SeekTask("window update", connection, 3, 65535L);
        assertEquals(-1L, task.execute());
        assertArrayEquals(new byte[] {0, 0, 4, 8, 0, 0, 0, 0, 3, 0, 0, (byte) 0xff, (byte) 0xff}, out.toByteArray());
        // The single frame went out, so the connection stays up.
        assertFalse(connection.isShutdown);
    }

    @Test
    public void aFailedWindowUpdateFailsTheConnection() throws Exception {
        Http2Connection connection = new Http2Connection(new FrameWriter(new ByteArrayOutputStream()));
        // Closing the connection's writer makes the update's write fail.
        connection.x.close();
        assertEquals(-1L, new SeekTask("window update", connection, 0, 1L).execute());
        assertTrue(connection.isShutdown);
    }

    /**
     * Sets state 5 for body reads, a cookie jar that records the URL and then each cookie it is
     * given, and a pooled connection that can be marked on failure.
     */
    private static ChunkedBodySource chunkedBody(String body, List<Object> saved) {
        DataSource2 source = new DataSource2(new StreamSource(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8))));
        Http1StreamCodec exchange = new Http1StreamCodec(source, null);
        exchange.state = 5;
        exchange.client = new ClientConfig((url, cookies) -> {
            saved.add(url);
            saved.addAll(cookies);
        });
        exchange.connection = new PooledConnection();
        return new ChunkedBodySource(exchange, new RequestUrl("http://example.test/a"));
    }

    @Test
    public void chunkedBodyReadsChunksThenHandsTheTrailerCookiesToTheJar() {
        List<Object> saved = new ArrayList<>();
        // The chunk extension ";x=y" is skipped; the sizes 3 and 2 are hex; the 0 chunk is
        // followed by trailer headers.
        ChunkedBodySource body = chunkedBody("3;x=y\r\nabc\r\n2\r\nde\r\n0\r\nSet-Cookie: id=7\r\nX-Other: 1\r\n\r\n", saved);
        SegmentBuffer sink = new SegmentBuffer();
        // A read never crosses the end of a chunk.
        assertEquals(3, body.read(sink, 100));
        assertEquals(2, body.read(sink, 100));
        assertEquals(-1, body.read(sink, 100));
        assertEquals("abcde", sink.readString(sink.size, StandardCharsets.UTF_8));
        // Reading the last chunk and the trailers moves state to 6.
        assertEquals(6, body.exchange.state);
        // Trailers are kept and looked up under a lower-case name.
        assertEquals(Arrays.asList("1"), ((HeaderBlock) body.exchange.trailers).values("x-other"));
        assertEquals("http://example.test/a", saved.get(0).toString());
        // Set-Cookie from the trailers reaches the jar together with the request URL.
        assertEquals("id", ((HttpCookie) saved.get(1)).getName());
        assertEquals("7", ((HttpCookie) saved.get(1)).getValue());
    }

    @Test
    public void chunkedBodyRejectsABadChunkSizeAndAnEarlyEnd() {
        // "3 x" is not a valid chunk size line, so the first read fails with a ProtocolException.
        ChunkedBodySource bad = chunkedBody("3 x\r\nabc\r\n", new ArrayList<>());
        try {
            bad.read(new SegmentBuffer(), 10);
            fail();
        } catch (Exception expected) {
            assertTrue(expected instanceof ProtocolException);
        }
        // The chunk claims 5 bytes but only 2 follow; the first read returns those 2 and the next
        // fails.
        ChunkedBodySource cut = chunkedBody("5\r\nab", new ArrayList<>());
        SegmentBuffer sink = new SegmentBuffer();
        assertEquals(2, cut.read(sink, 10));
        try {
            cut.read(sink, 10);
            fail();
        } catch (Exception expected) {
            assertEquals("unexpected end of stream", expected.getMessage());
        }
        // The early end marks the connection so that no new exchanges use it.
        assertTrue(((PooledConnection) cut.exchange.connection).noNewExchanges);
    }
}
