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

    public Http1StreamCodec(OutputSink sink) {
        this(null, sink);
    }

    public Http1StreamCodec(DataSource2 source, OutputSink sink) {
        this.source = source;
        this.sink = sink;
    }
}
