/*
 * Cursor over a byte array. reset installs the data and a limit and rewinds to 0, setPosition
 * moves the cursor, and readInt consumes four bytes.
 */
package com.lormetix.adn.common;

/**
 * Reads big-endian values from a byte array up to a limit.
 */
public class ByteReader {
    public byte[] data = new byte[0];
    public int position;
    public int limit;

    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public void setPosition(int position) {
        // The limit itself is a legal position, meaning nothing is left to read.
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException("position " + position + ", limit " + limit);
        }
        this.position = position;
    }

    public int readInt() {
        // Each byte is masked with 0xFF to stop sign extension; bytes 00 00 01 02 give 258.
        return (data[position++] & 0xFF) << 24 | (data[position++] & 0xFF) << 16
                | (data[position++] & 0xFF) << 8 | (data[position++] & 0xFF);
    }
}
