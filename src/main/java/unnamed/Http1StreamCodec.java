package unnamed;

/**
 * One HTTP/1.1 exchange over a connection's sink. state steps through the exchange: 0 idle,
 * 1 writing the request body, 3 reading the response headers.
 */
public final class Http1StreamCodec {
    public final OutputSink sink;
    public int state;

    public Http1StreamCodec(OutputSink sink) {
        this.sink = sink;
    }
}
