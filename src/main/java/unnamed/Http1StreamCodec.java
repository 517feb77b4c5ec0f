/*
 * The fields are open to the code that runs the exchange, and state starts at 0, idle.
 * headersReader is made only when a source is given.
 */
package unnamed;

/**
 * One HTTP/1.1 exchange over a connection's source and sink. state steps through the exchange:
 * 0 idle, 1 writing the request body, 3 reading the response headers, 5 reading the response
 * body, 6 closed.
 */
public final class Http1StreamCodec {
    public final DataSource2 source;
    public final OutputSink sink;
    public int state;
    /** The reader of header lines (a headers reader over the source and its byte limit). */
    public Object headersReader;
    /** The trailers of a chunked body, once read. */
    public Object trailers;
    /** The client's settings (its cookie jar). */
    public Object client;
    /** The pooled connection that the exchange runs on. */
    public Object connection;

    public Http1StreamCodec(OutputSink sink) {
        // Leaves source, and so headersReader, null.
        this(null, sink);
    }

    public Http1StreamCodec(DataSource2 source, OutputSink sink) {
        this.source = source;
        this.sink = sink;
        this.headersReader = source == null ? null : new ChunkedBitSetInput(source);
    }
}
