package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Sources, request bodies and HTTP/2 stream tasks of the I/O fragments (helper io5). */
public class Io5StreamsTest {
    private static DataSource2 upstreamOf(String text) {
        return new DataSource2(new StreamSource(new ByteArrayInputStream(text.getBytes(StandardCharsets.US_ASCII))));
    }

    private static String readAll(Source source) {
        SegmentBuffer out = new SegmentBuffer();
        while (source.read(out, 3) != -1) {
        }
        return out.readString(out.size, StandardCharsets.US_ASCII);
    }

    @Test
    public void streamCloseTaskWritesPingAckOrResetAndForgetsPushes() {
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        Http2Connection connection = new Http2Connection(new FrameWriter(wire));
        // Kind 0: a PING ack carrying the two words; any other kind but 1: a RST_STREAM.
        assertEquals(-1L, new StreamCloseTask("ping", connection, 7, 9, 0).execute());
        assertArrayEquals(new byte[] {0, 0, 8, 6, 1, 0, 0, 0, 0, 0, 0, 0, 7, 0, 0, 0, 9}, wire.toByteArray());
        wire.reset();
        assertEquals(-1L, new StreamCloseTask("reset", connection, 3, 8, 2).execute());
        assertArrayEquals(new byte[] {0, 0, 4, 3, 0, 0, 0, 0, 3, 0, 0, 0, 8}, wire.toByteArray());

        connection.z.add(5);
        connection.z.add(6);
        new StreamCloseTask("push", connection, 5, 0, 1).execute();
        assertEquals(java.util.Set.of(6), connection.z);
        assertFalse(connection.isShutdown);
    }

    @Test
    public void aFailedWriteFailsTheConnectionInsteadOfThrowing() throws Exception {
        FrameWriter writer = new FrameWriter(new ByteArrayOutputStream());
        Http2Connection connection = new Http2Connection(writer);
        writer.close();
        assertEquals(-1L, new StreamCloseTask("reset", connection, 3, 8, 2).execute());
        assertTrue(connection.isShutdown);
    }

    @Test
    public void peekSourceReadsAheadWithoutConsuming() {
        DataSource2 upstream = upstreamOf("abcdefgh");
        PeekSource peek = new PeekSource(upstream);
        SegmentBuffer out = new SegmentBuffer();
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
        upstream.read(new SegmentBuffer(), 1);
        IllegalStateException invalid = assertThrows(IllegalStateException.class, () -> peek.read(out, 1));
        assertEquals("Peek source is invalid because upstream source was used", invalid.getMessage());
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
        IoTimeout connectionTimeout = exchange.source.timeout();
        connectionTimeout.timeout(5, TimeUnit.SECONDS);
        exchange.state = 5;
        ExhaustibleSource body = new ExhaustibleSource(exchange);
        assertEquals("body to the end", readAll(body));
        // The end closes the exchange and detaches the connection's timeout, cleared.
        assertTrue(body.exhausted);
        assertEquals(6, exchange.state);
        assertSame(IoTimeout.NONE, ((DelegatingTimeout) body.timeout()).delegate);
        assertEquals(0, connectionTimeout.timeoutNanos());
        assertEquals(-1, body.read(new SegmentBuffer(), 10));
        body.close();
        assertEquals("closed", assertThrows(IllegalStateException.class, () -> body.read(new SegmentBuffer(), 1)).getMessage());
    }

    @Test
    public void exhaustibleSourceClosedEarlyEndsTheBodyAndOnlyABodyInProgress() {
        Http1StreamCodec exchange = new Http1StreamCodec(upstreamOf("unread"), null);
        exchange.state = 5;
        ExhaustibleSource body = new ExhaustibleSource(exchange);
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
        assertEquals("reset", assertThrows(java.io.IOException.class, () -> failing.read(new SegmentBuffer(), 1)).getMessage());
        assertEquals(6, broken.state);

        Http1StreamCodec idle = new Http1StreamCodec(upstreamOf(""), null);
        ExhaustibleSource early = new ExhaustibleSource(idle);
        assertEquals("state: 0", assertThrows(IllegalStateException.class, () -> early.read(new SegmentBuffer(), 1)).getMessage());
        assertEquals("byteCount < 0: -2", assertThrows(IllegalArgumentException.class, () -> early.read(new SegmentBuffer(), -2)).getMessage());
    }

    @Test
    public void contentRequestBodyWritesAFileOrBytes() throws Exception {
        File file = File.createTempFile("body", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), "file body".getBytes(StandardCharsets.US_ASCII));
        ContentType type = new ContentType("text/plain");
        ContentRequestBody fileBody = new ContentRequestBody(type, file, 0);
        assertEquals(9, fileBody.contentLength());
        assertSame(type, fileBody.contentType());
        SegmentBuffer sink = new SegmentBuffer();
        fileBody.writeTo(sink);
        assertEquals("file body", sink.readString(sink.size, StandardCharsets.US_ASCII));

        ContentRequestBody bytes = new ContentRequestBody(type, new ByteContent(new byte[] {1, 2, 3}), 1);
        assertEquals(3, bytes.contentLength());
        bytes.writeTo(sink);
        assertEquals(3, sink.size);

        // A missing file has length 0, and writing it fails.
        ContentRequestBody missing = new ContentRequestBody(type, new File(file.getPath() + ".gone"), 0);
        assertEquals(0, missing.contentLength());
        assertThrows(java.io.FileNotFoundException.class, () -> missing.writeTo(new SegmentBuffer()));
    }
}
