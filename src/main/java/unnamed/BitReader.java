package unnamed;

/**
 * Reads big-endian bit fields from a byte array at a movable bit position. The last two arguments
 * are kept as given; reading depends only on the data and its byte limit.
 */
public final class BitReader {
    public byte[] data;
    public final int limit;
    public final int kind;
    public final byte marker;
    /** The position in bits from the start of data. */
    public int position;

    public BitReader(byte[] data, int limit, int kind, byte marker) {
        this.data = data;
        this.limit = limit;
        this.kind = kind;
        this.marker = marker;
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
            int bit = (data[position >> 3] >> (7 - (position & 7))) & 1;
            value = (value << 1) | bit;
            position++;
        }
        return value;
    }
}
