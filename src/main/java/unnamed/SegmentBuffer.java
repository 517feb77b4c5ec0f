/*
 * A byte queue on a circular, doubly linked ring of pooled segments: head is the oldest segment
 * and head.prev the newest, so writes append at that tail and reads consume from the head. Reads
 * go through skipInHead, which advances head.pos, lowers size and returns drained segments to
 * SegmentRecycler; writes go through writableSegment, which takes new segments from the same pool.
 * Moves between buffers copy bytes rather than relinking segments. Nothing here locks.
 */
package unnamed;

import java.io.EOFException;
import java.nio.charset.Charset;

/**
 * Bytes held in a ring of segments: written at the tail, read from head; size counts them. A read
 * past the end throws EOFException, undeclared as in the Kotlin I/O code it comes from.
 */
public class SegmentBuffer {
    /**
     * Oldest segment, where reads start; its prev link is the tail, since the ring closes on
     * itself.
     */
    public BufferSegment head;
    /**
     * The sum of limit - pos over all segments; every write and skipInHead keeps it in step, and
     * the bounds checks rely on it.
     */
    public long size;

    /** Returns a tail segment with room for at least minimumCapacity bytes, adding one if needed. */
    public BufferSegment writableSegment(int minimumCapacity) {
        // A request larger than one segment could never be met, and one below 1 would let a full
        // tail be returned.
        if (minimumCapacity < 1 || minimumCapacity > BufferSegment.SIZE) {
            throw new IllegalArgumentException("unexpected capacity");
        }
        // First segment: it links to itself both ways, a ring of one, so head.prev finds it as the
        // tail.
        if (head == null) {
            BufferSegment result = SegmentRecycler.take();
            head = result;
            result.prev = result;
            result.next = result;
            return result;
        }
        BufferSegment tail = head.prev;
        // The tail is used only if its free space from limit to SIZE fits the request; for
        // example, a request of 1 with limit at SIZE brings in a fresh segment after it.
        if (tail.limit + minimumCapacity > BufferSegment.SIZE) {
            tail = tail.push(SegmentRecycler.take());
        }
        return tail;
    }

    /** Returns the byte at pos, counted from the head, without reading it. */
    public byte getByte(long pos) {
        // Bounds-checks pos against size before walking the ring.
        SizeKt.checkOffsetAndCount(size, pos, 1L);
        BufferSegment segment = head;
        // Skips whole segments by their readable length; for example, readable lengths 3 and 5
        // with pos 4 skip the first segment and read index pos + 1 of the second.
        while (pos >= segment.limit - segment.pos) {
            pos -= segment.limit - segment.pos;
            segment = segment.next;
        }
        return segment.data[(int) (segment.pos + pos)];
    }

    /** Reads byteCount bytes and decodes them with charset. */
    public String readString(long byteCount, Charset charset) {
        // The cap keeps the cast to an int array length lossless.
        if (byteCount < 0 || byteCount > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("byteCount: " + byteCount);
        }
        // Fails before any copying, so a short buffer consumes nothing.
        if (size < byteCount) {
            throw Assertions2.<RuntimeException>rethrow(new EOFException());
        }
        byte[] bytes = new byte[(int) byteCount];
        int offset = 0;
        // Each pass copies from whichever segment is head now, since skipInHead moves head on once
        // a segment drains; for example, 10 bytes over heads holding 4 and 20 take 4 and then 6.
        while (offset < bytes.length) {
            BufferSegment segment = head;
            int count = Math.min(bytes.length - offset, segment.limit - segment.pos);
            System.arraycopy(segment.data, segment.pos, bytes, offset, count);
            offset += count;
            skipInHead(count);
        }
        // Decoding waits until all bytes are gathered, so a multibyte character split across
        // segments decodes whole.
        return new String(bytes, charset);
    }

    /** Drops byteCount bytes from the head. */
    public void skip(long byteCount) {
        // Zero or negative counts do nothing. If the buffer runs dry partway, the bytes already
        // passed stay dropped when the exception is thrown.
        while (byteCount > 0) {
            if (head == null) {
                throw Assertions2.<RuntimeException>rethrow(new EOFException());
            }
            // The cast is lossless because the minimum is at most one segment's readable bytes.
            int count = (int) Math.min(byteCount, head.limit - head.pos);
            skipInHead(count);
            byteCount -= count;
        }
    }

    /**
     * Needs a non-null head and a count no larger than its readable bytes; this is the one place
     * where reads shrink size.
     */
    private void skipInHead(int count) {
        BufferSegment segment = head;
        segment.pos += count;
        size -= count;
        if (segment.pos == segment.limit) {
            // pop comes before recycle because recycle rejects a segment whose next or prev is
            // still set.
            head = segment.pop();
            SegmentRecycler.recycle(segment);
        }
    }

    /** Bytes of full segments, which a buffered sink may hand on without waiting for more. */
    public long completeSegmentByteCount() {
        // An empty buffer returns before head.prev is touched, as head may be null then.
        long result = size;
        if (result == 0) {
            return 0;
        }
        BufferSegment tail = head.prev;
        // A tail that is not yet full may still take writes, so its unread bytes are held back;
        // for example, size 5000 with 100 unread in such a tail gives 4900, and a lone non-full
        // segment gives 0.
        if (tail.limit < BufferSegment.SIZE) {
            result -= tail.limit - tail.pos;
        }
        return result;
    }

    /** Moves byteCount bytes from the head of source to the tail of this buffer. */
    public void write(SegmentBuffer source, long byteCount) {
        // Checking against source.size up front means the loop never finds source.head null.
        SizeKt.checkOffsetAndCount(source.size, 0, byteCount);
        while (byteCount > 0) {
            BufferSegment from = source.head;
            int count = (int) Math.min(byteCount, from.limit - from.pos);
            // Bytes are copied into this buffer's own segments, then source drops them and
            // recycles each segment it drains.
            write(from.data, from.pos, count);
            source.skipInHead(count);
            byteCount -= count;
        }
    }

    /** Copies byteCount bytes, from offset counted from the head, to the tail of out; this buffer keeps them. */
    public void copyTo(SegmentBuffer out, long offset, long byteCount) {
        SizeKt.checkOffsetAndCount(size, offset, byteCount);
        // An empty buffer may have a null head, which the walk below would dereference.
        if (byteCount == 0) {
            return;
        }
        BufferSegment segment = head;
        // The same walk as getByte: it finds the segment holding offset and the offset within it.
        while (offset >= segment.limit - segment.pos) {
            offset -= segment.limit - segment.pos;
            segment = segment.next;
        }
        while (byteCount > 0) {
            int from = (int) (segment.pos + offset);
            int count = (int) Math.min(byteCount, segment.limit - from);
            out.write(segment.data, from, count);
            byteCount -= count;
            // Only the first segment starts partway in; later ones are copied from their pos.
            offset = 0;
            segment = segment.next;
        }
    }

    /** Writes all of content at the tail. */
    public void write(ByteContent content) {
        write(content.data, 0, content.data.length);
    }

    /** Copies count bytes of src, from offset, to the tail. */
    public void write(byte[] src, int offset, int count) {
        int done = 0;
        while (done < count) {
            // Asking for one byte reuses a partly filled tail, so segments fill completely before
            // another is added.
            BufferSegment tail = writableSegment(1);
            // Copies as much as fits; for example, with 10 bytes free and count 25 it writes 10
            // now and the other 15 on the next pass.
            int n = Math.min(count - done, BufferSegment.SIZE - tail.limit);
            System.arraycopy(src, offset + done, tail.data, tail.limit, n);
            tail.limit += n;
            size += n;
            done += n;
        }
    }

    /** Reads source to its end into this buffer and returns how many bytes it gave. */
    public long writeAll(Source source) {
        long total = 0;
        long read;
        // Loops until read reports -1; a read of 0 just tries again, and each read asks for at
        // most one segment's worth.
        while ((read = source.read(this, BufferSegment.SIZE)) != -1) {
            total += read;
        }
        return total;
    }

    @Override
    public String toString() {
        // Shows only the size, never the bytes held.
        return "[size=" + size + "]";
    }
}
