/*
 * Lets a caller read bytes already buffered in an upstream source, fetching more as needed,
 * without consuming them. It stays valid only while the upstream buffer's head segment and that
 * segment's pos match what was captured at construction or on the first read.
 */
package unnamed;

public final class PeekSource implements Source {

    public  boolean closed;
    public final DataSource2 upstream;
    public BufferSegment head;
    public final SegmentBuffer buffer;
    public int headPos;
    public long position;

    public PeekSource(DataSource2 upstream) {
        this.upstream = upstream;
        SegmentBuffer upstreamBuffer = upstream.getBuffer();
        this.buffer = upstreamBuffer;
        BufferSegment segment = upstreamBuffer.head;
        this.head = segment;
        // -1 marks an empty buffer at construction; the head is captured later, on the first read
        // that finds data.
        this.headPos = segment != null ? segment.pos : -1;
    }


    @Override
    public final IoTimeout timeout() {
        return this.upstream.timeout();
    }

    @Override
    public final long read(SegmentBuffer sink, long byteCount) {
        DataSource2 dataSource2 = this.upstream;
        if (byteCount >= 0) {
            if (!this.closed) {
                BufferSegment segment = this.head;
                SegmentBuffer buf = this.buffer;
                // Any read or skip on upstream moves its head or pos, and this mismatch makes the
                // peek fail through failState.
                if (segment == null || (segment == buf.head && this.headPos == buf.head.pos)) {
                    if (byteCount == 0) {
                        return 0;
                    }
                    // Requesting position + 1 bytes ensures at least one unpeeked byte is
                    // buffered, and false means upstream is exhausted, so the peek returns -1.
                    if (!dataSource2.request(this.position + 1)) {
                        return -1;
                    }
                    if (this.head == null && buf.head != null) {
                        this.head = buf.head;
                        this.headPos = buf.head.pos;
                    }
                    // Copies what is buffered past position, up to byteCount; for example size 10,
                    // position 4 and byteCount 8 copy 6 bytes.
                    long min = Math.min(byteCount, buf.size - this.position);
                    buf.copyTo(sink, this.position, min);
                    this.position += min;
                    return min;
                }
                Assertions2.failState("Peek source is invalid because upstream source was used");
                return 0;
            }
            Assertions2.failState("closed");
            return 0;
        }
        Assertions2.failArgument(StringUtil.join(byteCount, "byteCount < 0: "));
        return 0;
    }

    @Override
    public final void close() {
        // Only marks this peek closed and leaves upstream open.
        this.closed = true;
    }
}
