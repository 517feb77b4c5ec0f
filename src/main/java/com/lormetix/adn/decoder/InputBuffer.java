/*
 * Holds one sample's bytes, time and flags for reuse. ensureSpaceForWrite sizes the ByteBuffer,
 * clear readies the buffer for the next sample, and flip turns the written bytes into readable
 * ones.
 */
package com.lormetix.adn.decoder;

import java.nio.ByteBuffer;

/**
 * One sample read from a stream: its bytes, time and flags (4: end of stream). Mode 1 lets the
 * buffer grow to fit what is written.
 */
public class InputBuffer {
    public static final int FLAG_END_OF_STREAM = 4;

    public final int mode;
    public ByteBuffer data;
    public long timeUs;
    public int flags;

    public InputBuffer(int mode) {
        this.mode = mode;
    }

    public void ensureSpaceForWrite(int length) {
        if (data == null || data.capacity() < length) {
            // With no buffer yet, any mode allocates. A buffer that is too small throws unless the
            // mode is 1: with capacity 100 and length 150, mode 0 throws, while mode 1 gets a
            // fresh 150-byte buffer and loses the old bytes.
            if (mode != 1 && data != null) {
                throw new IllegalStateException("buffer too small: " + data.capacity() + " < " + length);
            }
            data = ByteBuffer.allocate(length);
        }
    }

    public void clear() {
        flags = 0;
        timeUs = 0;
        if (data != null) {
            // ByteBuffer.clear resets position and limit but keeps the bytes and the capacity.
            data.clear();
        }
    }

    public boolean isEndOfStream() {
        return (flags & FLAG_END_OF_STREAM) != 0;
    }

    public void flip() {
        if (data != null) {
            data.flip();
        }
    }
}
