/*
 * Reads pass straight to exchange.source, and timeout() returns a DelegatingTimeout over that
 * source's timeout. finish moves the shared exchange.state from 5 to 6 and repoints the wrapper at
 * IoTimeout.NONE, so holders of timeout() stop reaching the source's timeout once the body ends.
 */
package unnamed;

import java.io.IOException;

/**
 * A response body's source over an HTTP/1.1 exchange: reads come from the exchange's source
 * behind a timeout of its own, and finish ends the body, detaching that timeout and closing the
 * exchange. Subclasses say where the body ends.
 */
public abstract class WrappingSource implements Source {
    public final Http1StreamCodec exchange;
    public final DelegatingTimeout timeout;
    public boolean closed;

    public WrappingSource(Http1StreamCodec exchange) {
        this.exchange = exchange;
        this.timeout = new DelegatingTimeout(exchange.source.timeout());
    }

    @Override
    public IoTimeout timeout() {
        return timeout;
    }

    /** Reads from the exchange's source; an I/O failure ends the body before it goes on. */
    @Override
    public long read(SegmentBuffer sink, long byteCount) {
        try {
            return exchange.source.read(sink, byteCount);
        } catch (Throwable e) {
            // The source throws its I/O failures undeclared.
            if (e instanceof IOException) {
                // Only an IOException ends the body; other throwables leave exchange.state
                // unchanged.
                finish();
            }
            throw Assertions2.<RuntimeException>rethrow(e);
        }
    }

    /** Ends the body once: only an exchange reading its body (state 5) may end it. */
    public void finish() {
        Http1StreamCodec exchange = this.exchange;
        // A repeat call does nothing, for example after a failed read has already finished the
        // body.
        if (exchange.state == 6) {
            return;
        }
        if (exchange.state != 5) {
            throw new IllegalStateException("state: " + exchange.state);
        }
        IoTimeout detached = timeout.delegate;
        // The delegate is swapped first, so the clears below touch only the detached timeout.
        timeout.delegate = IoTimeout.NONE;
        detached.clearDeadline();
        detached.clearTimeout();
        exchange.state = 6;
    }
}
