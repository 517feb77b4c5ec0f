/*
 * Lets a parser look ahead in a one-way stream and then read the same bytes again. peekBuffer
 * always starts at the read position: peeks fill it from upstream, while reads and skips take from
 * its front and shift the rest down, going to upstream only when it is empty. position counts
 * bytes read or skipped, and peekPosition is measured from it, so resetPeekPosition returns
 * peeking to the read position.
 */
package unnamed;

import java.util.Arrays;

/**
 * A stream input over a data reader (whose read gives -1 at the end) that keeps what it peeked:
 * peeked bytes wait in a buffer from the read position on (peekPosition bytes into it) until they
 * are read or skipped. Reaching the end where it is not allowed throws EOFException.
 */
public final class BufferedInput implements ReadableInput {
    public final DataReader upstream;
    public final long length;
    public long position;
    public byte[] peekBuffer = new byte[64 * 1024];
    /** How far peeks have gone into the peek buffer. */
    public int peekPosition;
    /** How many bytes the peek buffer holds. */
    public int peekBufferLength;

    /** length is -1 when it is not known. */
    public BufferedInput(DataReader upstream, long position, long length) {
        this.upstream = upstream;
        this.position = position;
        this.length = length;
    }

    @Override
    public int read(byte[] target, int offset, int length) {
        // Peeked bytes are served first and upstream is asked only when none wait, so one call
        // never mixes the two and may return fewer than length.
        int bytesRead = readFromPeekBuffer(target, offset, length);
        if (bytesRead == 0) {
            bytesRead = upstream.read(target, offset, length);
            if (bytesRead == -1) {
                return -1;
            }
        }
        position += bytesRead;
        return bytesRead;
    }

    @Override
    public boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        int done = readFromPeekBuffer(target, offset, length);
        while (done < length) {
            int count = upstream.read(target, offset + done, length - done);
            if (count == -1) {
                // false only when nothing at all was read; an end after some bytes throws.
                if (allowEndOfInput && done == 0) {
                    return false;
                }
                Assertions2.throwEndOfInput();
            }
            done += count;
        }
        position += done;
        return true;
    }

    @Override
    public void readFully(byte[] target, int offset, int length) {
        readFully(target, offset, length, false);
    }

    @Override
    public int skip(int length) {
        int skipped = Math.min(peekBufferLength, length);
        if (skipped > 0) {
            dropFromPeekBuffer(skipped);
        } else {
            // Upstream bytes go into a scratch array of at most 4096 bytes and are dropped, so one
            // call skips at most that much from upstream.
            skipped = upstream.read(new byte[Math.min(length, 4096)], 0, Math.min(length, 4096));
            if (skipped == -1) {
                return -1;
            }
        }
        position += skipped;
        return skipped;
    }

    @Override
    public void skipFully(int length) {
        readFully(new byte[length], 0, length, false);
    }

    @Override
    public int readAt(int offset, byte[] target, int length) {
        // With nothing peeked beyond peekPosition, one upstream read appends there; otherwise only
        // bytes already held are copied.
        int available = peekBufferLength - peekPosition;
        if (available == 0) {
            ensureSpace(length);
            int count = upstream.read(peekBuffer, peekPosition, length);
            if (count == -1) {
                return -1;
            }
            peekBufferLength += count;
            available = count;
        }
        int count = Math.min(available, length);
        System.arraycopy(peekBuffer, peekPosition, target, offset, count);
        peekPosition += count;
        return count;
    }

    @Override
    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        if (!skipPeek(length, allowEndOfInput)) {
            return false;
        }
        // After skipPeek the wanted bytes are the length bytes just before the new peek position.
        System.arraycopy(peekBuffer, peekPosition - length, target, offset, length);
        return true;
    }

    @Override
    public void peekFully(byte[] target, int offset, int length) {
        peekFully(target, offset, length, false);
    }

    /**
     * Moves the peek position on by length, filling the peek buffer as it goes; false when the
     * input ends before and that is allowed.
     */
    public boolean skipPeek(int length, boolean allowEndOfInput) {
        ensureSpace(length);
        int end = peekPosition + length;
        while (peekBufferLength < end) {
            int count = upstream.read(peekBuffer, peekBufferLength, end - peekBufferLength);
            if (count == -1) {
                if (allowEndOfInput) {
                    return false;
                }
                Assertions2.throwEndOfInput();
            }
            peekBufferLength += count;
        }
        peekPosition = end;
        return true;
    }

    @Override
    public void advancePeekPosition(int length) {
        skipPeek(length, false);
    }

    @Override
    public void resetPeekPosition() {
        peekPosition = 0;
    }

    @Override
    public long getPeekPosition() {
        // The peek offset counts from the read position, so this is the stream offset of the next
        // peek.
        return position + peekPosition;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public long getLength() {
        return length;
    }

    private void ensureSpace(int length) {
        int needed = peekPosition + length;
        if (needed > peekBuffer.length) {
            // Grows to the larger of what is needed and double the size: a 65536-byte buffer asked
            // for 70000 becomes 131072.
            peekBuffer = Arrays.copyOf(peekBuffer, Math.max(needed, peekBuffer.length * 2));
        }
    }

    /** Takes up to length bytes from the start of the peek buffer. */
    private int readFromPeekBuffer(byte[] target, int offset, int length) {
        int count = Math.min(peekBufferLength, length);
        if (count > 0) {
            System.arraycopy(peekBuffer, 0, target, offset, count);
            dropFromPeekBuffer(count);
        }
        return count;
    }

    private void dropFromPeekBuffer(int count) {
        // Example: 10 bytes held with peekPosition 6; dropping 4 leaves 6 bytes and peekPosition
        // 2, dropping 8 leaves 2 bytes and peekPosition 0.
        peekBufferLength -= count;
        peekPosition = Math.max(0, peekPosition - count);
        System.arraycopy(peekBuffer, count, peekBuffer, 0, peekBufferLength);
    }
}
