/*
 * A base sink that passes every call, including timeout, to the wrapped delegate unchanged.
 */
package unnamed;

/**
 * A sink that hands each write, flush and close on to the sink it wraps; subclasses override the
 * steps they change.
 */
public abstract class ForwardingSink implements DataSink {
    public final DataSink delegate;

    protected ForwardingSink(DataSink delegate) {
        this.delegate = delegate;
    }

    @Override
    public void write(SegmentBuffer source, long byteCount) {
        delegate.write(source, byteCount);
    }

    @Override
    public void flush() {
        delegate.flush();
    }

    @Override
    public void close() {
        delegate.close();
    }

    @Override
    public IoTimeout timeout() {
        // The wrapper has no timeout of its own, so a change made to the returned timeout applies
        // to the delegate.
        return delegate.timeout();
    }
}
