/*
 * Writes a run of bytes from text, beginning at start, into a BitSink: each byte goes out as 8
 * bits behind 5-bit headers, and a zero length writes nothing. previous is passed to BitSegment.
 */
package unnamed;

public final class ByteRangeSegment extends BitSegment {
    public final short start;
    public final short length;

    public ByteRangeSegment(BitSegment previous, int start, int length) {
        super(previous);
        this.start = (short) start;
        this.length = (short) length;
    }

    @Override
    public final void appendTo(BitSink bits, byte[] text) {
        for (int i = 0; i < this.length; i++) {
            // A 5-bit marker and the run length precede the first byte, and byte 31 of runs up to 62 bytes.
            if (i == 0 || (i == 31 && this.length <= 62)) {
                bits.appendBits(31, 5);
                // Example: 40 bytes write 31 and 31, the first 31 bytes, then 31 and 9, then the
                // last 9 bytes; 70 bytes write 31 and 39 in 16 bits once, then all 70 bytes.
                if (this.length > 62) {
                    bits.appendBits(this.length - 31, 16);
                } else if (i == 0) {
                    bits.appendBits(Math.min(this.length, 31), 5);
                } else {
                    bits.appendBits(this.length - 31, 5);
                }
            }
            bits.appendBits(text[this.start + i], 8);
        }
    }

    @Override
    public final String toString() {
        // The range shown is inclusive, e.g. start 5 and length 3 give <5::7>.
        return "<" + ((int) this.start) + "::" + (this.start + this.length - 1) + ">";
    }
}
