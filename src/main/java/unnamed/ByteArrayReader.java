/*
 * Holds a byte array, a read position and a limit; every read advances position by the bytes it
 * consumes, and reset swaps in new data or reuses the array.
 */
package unnamed;

/**
 * Reads big-endian values from a byte array at a movable position. Reading past the data throws
 * ArrayIndexOutOfBoundsException.
 */
public class ByteArrayReader {
    public byte[] data;
    public int position;
    /** The end of the readable data. */
    public int limit;

    public ByteArrayReader() {
        this(new byte[0]);
    }

    public ByteArrayReader(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    /** Reads data up to limit from its start. */
    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    /** Readies limit bytes from the start, with a larger array when the current one is too small. */
    public void reset(int limit) {
        // The old array is kept with its old contents when it is large enough: with length 100,
        // reset(50) reuses it and reset(200) allocates 200 bytes.
        reset(data.length < limit ? new byte[limit] : data, limit);
    }

    public int bytesLeft() {
        // Negative once position passes limit.
        return limit - position;
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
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
        // Example: bytes 0x12 0x34 give 0x1234, which is 4660.
        return (high << 8) | low;
    }
}
