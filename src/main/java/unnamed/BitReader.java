/*
 * Reads bits from a byte array. The bit position moves forward with each read and skip, or is set
 * directly.
 */
package unnamed;

/**
 * Reads big-endian bit fields from a byte array at a movable bit position. The last three
 * arguments are not kept; reading depends only on the data.
 */
public final class BitReader {
    public byte[] data;
    /** The position in bits from the start of data. */
    public int position;

    public BitReader(byte[] data, int limit, int kind, byte marker) {
        this.data = data;
    }

    /** Moves to a bit position. */
    public void setPosition(int position) {
        this.position = position;
    }

    public void skipBits(int count) {
        position += count;
    }

    /** Reads count bits (at most 32) as an unsigned value, most significant first. */
    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            // position >> 3 picks the byte, and 7 - (position & 7) picks the bit within it,
            // counting from the high bit. For example, position 10 reads the 32s bit of data[1];
            // masking with 1 drops the sign extension of the byte.
            int bit = (data[position >> 3] >> (7 - (position & 7))) & 1;
            // Each new bit is shifted in at the bottom, so the first bit read ends up most
            // significant. Reading 32 bits fills the sign bit.
            value = (value << 1) | bit;
            position++;
        }
        return value;
    }
}
