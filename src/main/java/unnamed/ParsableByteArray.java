/*
 * Cursor over a byte array: reads advance position, bytesLeft measures the gap to limit, and
 * setLimit narrows the readable range. Multi-byte values are read big-endian, most significant
 * byte first.
 */
package unnamed;

/**
 * Reads big-endian values from a byte array between a movable position and a limit, which reset
 * points at new data.
 */
public class ParsableByteArray extends com.lormetix.adn.common.ByteReader {

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void skipBytes(int count) {
        // This goes through setPosition, so a subclass override also applies to skips.
        setPosition(position + count);
    }

    /** Reads stop at limit, which may be below the data's length. */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void readBytes(byte[] target, int offset, int length) {
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        // Example: bytes 0x01 0x02 give 258.
        int value = (data[position] & 0xFF) << 8 | (data[position + 1] & 0xFF);
        position += 2;
        return value;
    }

    public int readUnsignedInt24() {
        int value = (data[position] & 0xFF) << 16 | (data[position + 1] & 0xFF) << 8 | (data[position + 2] & 0xFF);
        position += 3;
        return value;
    }

    /** Four bytes of seven bits each, the top bit of each left out, as ID3 sizes are written. */
    public int readSynchsafeInt() {
        int b1 = readUnsignedByte();
        int b2 = readUnsignedByte();
        int b3 = readUnsignedByte();
        int b4 = readUnsignedByte();
        // Each byte adds seven bits. Example: bytes 00 00 02 01 give (2 << 7) | 1 = 257.
        return (b1 << 21) | (b2 << 14) | (b3 << 7) | b4;
    }
}
