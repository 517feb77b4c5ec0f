/*
 * Batches writes before passing them to another sink: write moves bytes into buffer, and
 * emitSegments passes on only the bytes of full segments, keeping a partial tail until more
 * arrives or flush or close sends it. write, emitSegments and flush throw IllegalStateException
 * once closed; a second close does nothing.
 */
package unnamed;

/**
 * Collects writes in buffer and hands full segments on to delegate; flush and close hand on the
 * rest.
 */
public final class BufferingSink implements OutputSink {
    public final DataSink delegate;
    public final SegmentBuffer buffer = new SegmentBuffer();
    public boolean closed;

    public BufferingSink(DataSink delegate) {
        this.delegate = delegate;
    }

    @Override
    public void write(SegmentBuffer source, long byteCount) {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        buffer.write(source, byteCount);
        emitSegments();
    }

    /** Hands on the bytes of full segments. */
    public void emitSegments() {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        long byteCount = buffer.completeSegmentByteCount();
        if (byteCount > 0) {
            delegate.write(buffer, byteCount);
        }
    }

    @Override
    public void flush() {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        if (buffer.size > 0) {
            delegate.write(buffer, buffer.size);
        }
        // The delegate is flushed even when nothing was buffered.
        delegate.flush();
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        // Buffered bytes are handed on first; the delegate is closed even if that fails, and the
        // first failure is thrown.
        Throwable thrown = null;
        try {
            if (buffer.size > 0) {
                delegate.write(buffer, buffer.size);
            }
        } catch (Throwable e) {
            thrown = e;
        }
        try {
            delegate.close();
        } catch (Throwable e) {
            if (thrown == null) {
                thrown = e;
            }
        }
        // Marked closed whatever failed, so a later close returns at once and never retries.
        closed = true;
        if (thrown != null) {
            throw BufferingSink.<RuntimeException>rethrow(thrown);
        }
    }

    // Throws any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked at runtime, so a checked exception leaves close
        // without being wrapped.
        throw (T) thrown;
    }

    @Override
    public IoTimeout timeout() {
        return delegate.timeout();
    }

    @Override
    public String toString() {
        return "buffer(" + delegate + ')';
    }
}
