/*
 * A base source that forwards reads, timeout and close to its delegate.
 */
package unnamed;

import java.io.IOException;

/**
 * A source that hands every call on to its delegate; subclasses override the calls they watch.
 */
public abstract class ForwardingSource implements Source {
    public final Source delegate;

    public ForwardingSource(Source delegate) {
        // getClass throws NullPointerException at once for a null delegate, rather than on the
        // first read.
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public long read(SegmentBuffer sink, long byteCount) {
        // Returns whatever the delegate returns, including its end-of-stream value.
        return delegate.read(sink, byteCount);
    }

    @Override
    public IoTimeout timeout() {
        return delegate.timeout();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }
}
