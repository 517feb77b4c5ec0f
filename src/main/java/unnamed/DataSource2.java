package unnamed;

import java.io.IOException;

/**
 * A source with a buffer in front of it: request fills the buffer from source until it holds the
 * bytes asked for, and reads are served from the buffer.
 */
public final class DataSource2 implements Source {
    public final Source source;
    public final SegmentBuffer buffer = new SegmentBuffer();
    public boolean closed;

    public DataSource2(Source source) {
        this.source = source;
    }

    public SegmentBuffer getBuffer() {
        return buffer;
    }

    /** Whether the buffer holds byteCount bytes, after reading from source until it does or ends. */
    public boolean request(long byteCount) {
        if (byteCount < 0) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        if (closed) {
            throw new IllegalStateException("closed");
        }
        while (buffer.size < byteCount) {
            if (source.read(buffer, BufferSegment.SIZE) == -1) {
                return false;
            }
        }
        return true;
    }

    @Override
    public long read(SegmentBuffer sink, long byteCount) {
        if (byteCount < 0) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        if (closed) {
            throw new IllegalStateException("closed");
        }
        if (buffer.size == 0 && source.read(buffer, BufferSegment.SIZE) == -1) {
            return -1;
        }
        long count = Math.min(byteCount, buffer.size);
        sink.write(buffer, count);
        return count;
    }

    @Override
    public IoTimeout timeout() {
        return source.timeout();
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        closed = true;
        source.close();
        buffer.skip(buffer.size);
    }
}
