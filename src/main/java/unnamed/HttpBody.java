/*
 * Subclasses must supply contentType and writeTo, while contentLength defaults to -1, so a body
 * that doesn't override it reports an unknown length.
 */
package unnamed;

import java.io.IOException;

/**
 * The body of an outgoing HTTP request: its media type, its length in bytes (-1 when unknown) and
 * writeTo, which writes its bytes to sink.
 */
public abstract class HttpBody {
    public abstract ContentType contentType();

    public long contentLength() throws IOException {
        return -1L;
    }

    public abstract void writeTo(SegmentBuffer sink) throws IOException;
}
