/*
 * Writes fixed bits to the sink, chained after a previous segment.
 */
package unnamed;

/**
 * A fixed code of bitCount bits.
 */
public final class ValueSegment extends BitSegment {
    public final short value;
    public final short bitCount;

    public ValueSegment(BitSegment previous, int value, int bitCount) {
        super(previous);
        // The casts keep only the low 16 bits, so the value and the count must fit a short.
        this.value = (short) value;
        this.bitCount = (short) bitCount;
    }

    @Override
    public void appendTo(BitSink bits, byte[] text) {
        // The text is never read, so the same bits go out every time.
        bits.appendBits(value, bitCount);
    }

}
