/*
 * Holds the bytes of one buffer piece and the links that join pieces into a circular doubly linked
 * list. pop and push only rewire next and prev and never touch data, pos or limit.
 */
package unnamed;

/**
 * One 8192-byte piece of a buffer. Readable bytes run from pos to limit; the segments of a buffer
 * form a ring through next and prev.
 */
public final class BufferSegment {
    public static final int SIZE = 8192;

    public final byte[] data;
    public int pos;
    public int limit;
    public BufferSegment next;
    public BufferSegment prev;

    public BufferSegment() {
        this.data = new byte[SIZE];
    }

    /** Takes this segment out of its ring and returns the one after it, or null if it was alone. */
    public BufferSegment pop() {
        BufferSegment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }

    /** Puts segment into the ring right after this one and returns it. */
    public BufferSegment push(BufferSegment segment) {
        segment.prev = this;
        segment.next = next;
        // push needs this segment to be in a ring already, since a popped segment has a null next.
        next.prev = segment;
        next = segment;
        return segment;
    }
}
