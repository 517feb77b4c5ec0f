/*
 * Each segment points to the one before it, so a chain runs from its newest segment back to EMPTY,
 * a value segment with no previous segment.
 */
package unnamed;

/**
 * One piece of an encoded bit stream, linked back to the piece before it; EMPTY starts a stream.
 * appendTo writes this piece's bits for the given text.
 */
public abstract class BitSegment {
    public static final BitSegment EMPTY = new ValueSegment(null, 0, 0);

    public final BitSegment previous;

    public BitSegment(BitSegment previous) {
        this.previous = previous;
    }

    public abstract void appendTo(BitSink bits, byte[] text);
}
