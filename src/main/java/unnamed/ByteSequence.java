/*
 * Holds a private copy of its bytes and compares by content: two sequences with the same bytes are
 * equal and hash alike.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

/**
 * An immutable sequence of bytes; EMPTY holds none.
 */
public final class ByteSequence implements Serializable {
    public static final ByteSequence EMPTY = new ByteSequence(new byte[0]);

    private final byte[] bytes;

    public ByteSequence(byte[] bytes) {
        // Copied, so the caller's array can change without changing this sequence.
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteSequence && Arrays.equals(bytes, ((ByteSequence) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
