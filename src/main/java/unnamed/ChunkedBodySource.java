/*
 * Reads an HTTP/1.1 chunked response body. Each chunk size line is parsed as hexadecimal, and each
 * read passes through at most that many bytes from the wrapped source. A zero-size chunk triggers
 * reading the trailer headers, handing them with the request URL to the cookie jar and finishing
 * the exchange. bytesRemaining and hasMoreChunks carry the parse state between read calls, and
 * close either drains what is left or marks the connection unhealthy.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

public final class ChunkedBodySource extends WrappingSource {
    public final Http1StreamCodec exchange;
    public final RequestUrl trailers;
    public long bytesRemaining;
    public boolean hasMoreChunks;

    public ChunkedBodySource(Http1StreamCodec exchange, RequestUrl url) {
        super(exchange);
        // getClass on a null argument throws, so this line works as a null check.
        url.getClass();
        this.exchange = exchange;
        this.trailers = url;
        // -1 marks that no chunk header has been read yet; 0 later marks a chunk whose data has
        // all been consumed.
        this.bytesRemaining = -1;
        this.hasMoreChunks = true;
    }

    @Override
    public final long read(SegmentBuffer sink, long byteCount) {
        try {
            sink.getClass();
            if (byteCount < 0) {
                Failures.illegalArgument(StringUtil.concat(byteCount, "byteCount < 0: "));
                return 0L;
            }
            if (closed) {
                Failures.illegalState("closed");
                return 0L;
            }
            if (!hasMoreChunks) {
                return -1L;
            }
            long remaining = this.bytesRemaining;
            if (remaining == 0 || remaining == -1) {
                Http1StreamCodec exchange = this.exchange;
                DataSource2 source = (DataSource2) exchange.source;
                // A finished chunk's data is followed by a line break, which must be consumed
                // before the next size line; before the first chunk there is no such break to
                // skip.
                if (this.bytesRemaining != -1) {
                    source.readUtf8LineStrict();
                }
                try {
                    this.bytesRemaining = source.readHexadecimalUnsignedLong();
                    String extensions = StringsKt.trim((CharSequence) source.readUtf8LineStrict()).toString();
                    // A size line such as "1a;name=value" gives 26 bytes and passes because its
                    // extensions start with ';'; text after the size that does not start with ';',
                    // or a negative size, is rejected.
                    if (this.bytesRemaining < 0 || (extensions.length() > 0 && !kotlin.text.c.s(extensions, ";", false))) {
                        throw new ProtocolException("expected chunk size and optional extensions but was \"" + this.bytesRemaining + extensions + "\"");
                    }
                } catch (NumberFormatException e) {
                    throw new ProtocolException(e.getMessage());
                }
                // A zero-size chunk ends the body. Trailer lines are read until a blank line, each
                // line is charged against the headers reader's byte limit (its bits), and the
                // trailers go to the cookie jar before the body is finished.
                if (this.bytesRemaining == 0) {
                    this.hasMoreChunks = false;
                    ChunkedBitSetInput headersReader = (ChunkedBitSetInput) exchange.headersReader;
                    headersReader.getClass();
                    EventContext eventContext = new EventContext();
                    while (true) {
                        String line = ((DataSource2) headersReader.delegate).readUtf8LineStrict(headersReader.bits);
                        headersReader.bits -= (long) line.length();
                        if (line.length() == 0) {
                            break;
                        }
                        eventContext.addLine(line);
                    }
                    exchange.trailers = eventContext.build();
                    ClientConfig client = (ClientConfig) exchange.client;
                    client.getClass();
                    StateKey stateKey = client.cookieJar;
                    HeaderBlock trailerHeaders = (HeaderBlock) exchange.trailers;
                    trailerHeaders.getClass();
                    CookieHeaders.receiveHeaders(stateKey, this.trailers, trailerHeaders);
                    finish();
                }
                if (!this.hasMoreChunks) {
                    return -1L;
                }
            }
            // A read never goes past the current chunk: with byteCount 8192 and 100 bytes left in
            // the chunk, at most 100 are read.
            long read = super.read(sink, Math.min(byteCount, this.bytesRemaining));
            // End of stream inside a chunk means the body was cut short, so the connection is
            // marked unhealthy, the exchange finished and a ProtocolException thrown.
            if (read != -1) {
                this.bytesRemaining -= read;
                return read;
            }
            ((PooledConnection) this.exchange.connection).markUnhealthy();
            ProtocolException protocolException = new ProtocolException("unexpected end of stream");
            finish();
            throw protocolException;
        } catch (Throwable t) {
            // Failures, checked ones included, propagate unchanged.
            throw rethrow(t);
        }
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        // Unread chunks are drained through IoUtil.discard bounded by 100; if draining does not
        // succeed or throws an IOException, the connection is marked unhealthy and the exchange
        // finished.
        if (this.hasMoreChunks) {
            byte[] bytes = IoUtil.emptyBytes;
            TimeUnit.MILLISECONDS.getClass();
            boolean z = false;
            try {
                // Lets the IOException catch below compile.
                if (false) {
                    throw (IOException) null;
                }
                z = IoUtil.discard(this, 100);
            } catch (IOException ignored) {
            }
            if (!z) {
                ((PooledConnection) this.exchange.connection).markUnhealthy();
                finish();
            }
        }
        this.closed = true;
    }

    // Throws any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
