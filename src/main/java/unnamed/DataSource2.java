/*
 * Lets callers look ahead in a raw source. request pulls segments from source into buffer until
 * enough bytes are there, the line and hex readers peek byte by byte through request before
 * consuming anything, and read drains the buffer into the caller's buffer. closed is checked by
 * request and read, so after close both throw, and the bytes still buffered are dropped.
 */
package unnamed;

import java.io.IOException;

/**
 * A source with a buffer in front of it: request fills the buffer from source until it holds the
 * bytes asked for, and reads are served from the buffer.
 */
public final class DataSource2 implements Source {
    public final Source source;
    public final SegmentBuffer buffer = new SegmentBuffer();
    public boolean closed;

    public DataSource2(Source source) {
        this.source = source;
    }

    public SegmentBuffer getBuffer() {
        return buffer;
    }

    /** Whether the buffer holds byteCount bytes, after reading from source until it does or ends. */
    public boolean request(long byteCount) {
        // A negative count is rejected before the closed check, so it throws
        // IllegalArgumentException even on a closed source.
        if (byteCount < 0) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        if (closed) {
            throw new IllegalStateException("closed");
        }
        // A source read may return fewer bytes than one segment's worth (BufferSegment.SIZE), so
        // the size is rechecked after every pass instead of assuming one read is enough.
        while (buffer.size < byteCount) {
            if (source.read(buffer, BufferSegment.SIZE) == -1) {
                // End of source before enough bytes: whatever was pulled stays in buffer for later
                // reads.
                return false;
            }
        }
        return true;
    }

    @Override
    public long read(SegmentBuffer sink, long byteCount) {
        if (byteCount < 0) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        if (closed) {
            throw new IllegalStateException("closed");
        }
        // The source is read only when the buffer is empty, so a call returns at most what is
        // buffered, which may be fewer than byteCount, and -1 only at end of source with nothing
        // buffered.
        if (buffer.size == 0 && source.read(buffer, BufferSegment.SIZE) == -1) {
            return -1;
        }
        // Example: byteCount 100 with 30 bytes buffered moves 30 and returns 30.
        long count = Math.min(byteCount, buffer.size);
        sink.write(buffer, count);
        return count;
    }

    /** The next line as UTF-8, without its "\n" or "\r\n"; an EOFException (undeclared) when the source ends first. */
    public String readUtf8LineStrict() {
        return readUtf8LineStrict(Long.MAX_VALUE);
    }

    /** The next line, of at most limit bytes; an EOFException when no line end comes within it. */
    public String readUtf8LineStrict(long limit) {
        // index walks the buffer without consuming; nothing is removed until the newline is found.
        long index = 0;
        while (true) {
            // The limit bounds how far the scan looks, and request(index + 1) loads one more byte
            // once the scan reaches the end of what is buffered. Example: limit 5 with no newline
            // in the first 5 bytes throws.
            if (index >= limit || (index >= buffer.size && !request(index + 1))) {
                // The EOFException goes through Assertions2.rethrow because this method declares
                // no checked exceptions.
                throw Assertions2.<RuntimeException>rethrow(new java.io.EOFException("\\n not found: limit=" + limit));
            }
            if (buffer.getByte(index) == '\n') {
                break;
            }
            index++;
        }
        // A carriage return just before the newline belongs to the line end. Example: "ab\r\n"
        // gives index 3 and crlf true, so "ab" is read and 2 bytes skipped; "ab\n" reads "ab" and
        // skips 1.
        boolean crlf = index > 0 && buffer.getByte(index - 1) == '\r';
        String line = buffer.readString(crlf ? index - 1 : index, java.nio.charset.StandardCharsets.UTF_8);
        buffer.skip(crlf ? 2 : 1);
        return line;
    }

    /** Reads hexadecimal digits up to the first other byte; a NumberFormatException when there are none or too many. */
    public long readHexadecimalUnsignedLong() {
        // An empty source gives EOFException, kept apart from a first byte that is not a hex
        // digit, which gives NumberFormatException.
        if (!request(1)) {
            throw Assertions2.<RuntimeException>rethrow(new java.io.EOFException());
        }
        long value = 0;
        int digits = 0;
        // request(digits + 1) peeks one byte past the digits read so far; end of source simply
        // ends the number.
        while (request(digits + 1)) {
            byte b = buffer.getByte(digits);
            int digit = Character.digit((char) b, 16);
            if (digit == -1) {
                break;
            }
            // Set top four bits would be shifted out, so at most sixteen significant digits fit;
            // leading zeros leave value at 0 and never trip this.
            if ((value & 0xf000000000000000L) != 0) {
                throw new NumberFormatException("Number too large");
            }
            // Example: "1A;" gives 1, then 0x1A = 26, and stops at ';'.
            value = (value << 4) | digit;
            digits++;
        }
        if (digits == 0) {
            throw new NumberFormatException("Expected leading [0-9a-fA-F] character but was 0x" + Integer.toHexString(buffer.getByte(0) & 0xff));
        }
        // Only the digits are consumed; the byte that stopped the scan stays in the buffer.
        buffer.skip(digits);
        return value;
    }

    @Override
    public IoTimeout timeout() {
        return source.timeout();
    }

    @Override
    public void close() throws IOException {
        // A repeated close returns here, so source is closed only once.
        if (closed) {
            return;
        }
        closed = true;
        source.close();
        // Drops whatever was buffered but never read.
        buffer.skip(buffer.size);
    }
}
