package unnamed;

/**
 * Reads big-endian values from a byte array at a movable position. Reading past the data throws
 * ArrayIndexOutOfBoundsException.
 */
public final class ByteArrayReader {
    public byte[] data;
    public int position;

    public ByteArrayReader(byte[] data) {
        this.data = data;
    }

    /** Moves to position; a position past the data shows up at the next read. */
    public void setPosition(int position) {
        this.position = position;
    }

    public void skipBytes(int count) {
        setPosition(position + count);
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        int high = data[position] & 0xFF;
        int low = data[position + 1] & 0xFF;
        position += 2;
        return (high << 8) | low;
    }
}
