/*
 * Free segments form one static, singly linked stack shared by all buffers and guarded by the
 * class lock. take pops a segment or allocates one; recycle pushes unless the pool is full.
 */
package unnamed;

/**
 * Keeps up to 64 KiB of unused segments for reuse, so buffers do not allocate for each write.
 */
public final class SegmentRecycler {
    public static final long MAX_SIZE = 64 * 1024;

    private static BufferSegment next;
    /**
     * Counts SIZE per pooled segment, so at most MAX_SIZE / SIZE segments are kept.
     */
    private static long byteCount;

    private SegmentRecycler() {
    }

    public static synchronized BufferSegment take() {
        BufferSegment result = next;
        if (result == null) {
            return new BufferSegment();
        }
        next = result.next;
        result.next = null;
        byteCount -= BufferSegment.SIZE;
        return result;
    }

    public static void recycle(BufferSegment segment) {
        // The link check touches only the caller's segment, so it runs before taking the lock.
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException("segment is still linked");
        }
        synchronized (SegmentRecycler.class) {
            // Over the cap, the segment is left for the garbage collector.
            if (byteCount + BufferSegment.SIZE > MAX_SIZE) {
                return;
            }
            byteCount += BufferSegment.SIZE;
            segment.next = next;
            // Clearing pos and limit lets take hand the segment out as empty.
            segment.pos = 0;
            segment.limit = 0;
            next = segment;
        }
    }
}
