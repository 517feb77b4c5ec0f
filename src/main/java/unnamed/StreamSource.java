/*
 * read takes the sink's writable tail segment, reads straight into its array, then advances the
 * segment's limit and the buffer's size by the count read; close closes the stream. IOExceptions
 * are rethrown unchecked through Assertions2.rethrow, so callers see them without a throws clause.
 * timeout returns its own IoTimeout, which read does not consult.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an input stream into buffers, at most one segment's room a read. Failures of the stream
 * are thrown undeclared, as in the Kotlin I/O code this comes from.
 */
public final class StreamSource implements Source {
    private final InputStream in;
    private final IoTimeout timeout = new IoTimeout();

    public StreamSource(InputStream in) {
        this.in = in;
    }

    @Override
    public long read(SegmentBuffer sink, long byteCount) {
        // Zero returns before touching the sink, so no segment is taken.
        if (byteCount == 0) {
            return 0;
        }
        if (byteCount < 0) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        // Asks for room for at least one byte; the returned segment may already hold data.
        BufferSegment tail = sink.writableSegment(1);
        // Caps the read at the segment's free space: a segment with 192 free bytes and a byteCount
        // of 1000 reads at most 192. The int cast cannot overflow, because the minimum is no
        // larger than the segment's room.
        int max = (int) Math.min(byteCount, BufferSegment.SIZE - tail.limit);
        int read;
        try {
            read = in.read(tail.data, tail.limit, max);
        } catch (IOException e) {
            throw Assertions2.<RuntimeException>rethrow(e);
        }
        // -1 means the stream ended; the sink's size is left unchanged.
        if (read == -1) {
            // A segment that already held data is kept.
            if (tail.pos == tail.limit) {
                // The segment taken for this read stays empty: give it back.
                sink.head = tail.pop();
                SegmentRecycler.recycle(tail);
            }
            return -1;
        }
        // Both counters advance together, so sink.size stays equal to the bytes held across its
        // segments.
        tail.limit += read;
        sink.size += read;
        return read;
    }

    @Override
    public IoTimeout timeout() {
        return timeout;
    }

    @Override
    public void close() {
        try {
            in.close();
        } catch (IOException e) {
            throw Assertions2.<RuntimeException>rethrow(e);
        }
    }
}
