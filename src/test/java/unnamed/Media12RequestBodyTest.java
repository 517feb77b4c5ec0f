package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import kotlinx.coroutines.Dispatchers;
import org.junit.Test;

/** The HTTP client's stream request bodies: a read channel or an input stream sent as it is. */
public class Media12RequestBodyTest {
    @Test
    public void channelBodyTakesLengthFromHeadersAndDefaultsToOctetStream() {
        HttpRequestBuilder builder = new HttpRequestBuilder();
        builder.headers.append("content-length", "42");
        ReadChannel channel = ReadChannels.EMPTY;
        StreamRequestBody body = new StreamRequestBody(new PipelineContext(builder), null, channel);
        assertEquals(Long.valueOf(42), body.getContentLength());
        assertEquals("application/octet-stream", body.getContentType().toString());
        assertSame(channel, body.createSource());
    }

    @Test
    public void streamBodyIsReadOnTheIoDispatcher() {
        HttpRequestBuilder builder = new HttpRequestBuilder();
        ContentType type = new ContentType("text/plain");
        byte[] text = "hello".getBytes(StandardCharsets.UTF_8);
        StreamRequestBody body = new StreamRequestBody(builder, type, new ByteArrayInputStream(text));
        assertNull(body.getContentLength());
        assertSame(type, body.getContentType());
        StreamReadChannel channel = (StreamReadChannel) body.createSource();
        assertSame(Dispatchers.getIO(), channel.context);
        SegmentBuffer sink = new SegmentBuffer();
        assertEquals(5, channel.source.read(sink, 100));
        assertEquals("hello", sink.readString(5, StandardCharsets.UTF_8));
    }

    @Test(expected = NumberFormatException.class)
    public void nonNumericLengthFails() {
        HttpRequestBuilder builder = new HttpRequestBuilder();
        builder.headers.append("Content-Length", "many");
        new StreamRequestBody(builder, null, null);
    }
}
