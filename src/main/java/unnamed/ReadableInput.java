/*
 * Contract for extractors that consume a stream: the bounded forms return a count or -1 at the
 * end, the fully forms take a flag saying whether ending early is allowed, and bytes that are
 * peeked are read again after a reset.
 */
package unnamed;

/**
 * A stream input that an extractor reads, skips and peeks at: reads move the position, peeks move
 * only the peek position, which resetPeekPosition brings back to the position (a read or skip past
 * it takes it along).
 */
public interface ReadableInput extends ExtractorInput {
    /** Peeks at most length bytes into target at offset; -1 at the end of the input. */
    int readAt(int offset, byte[] target, int length);

    /** Reads exactly length bytes; false at the end of the input when that is allowed. */
    boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput);

    void readFully(byte[] target, int offset, int length);

    /** Skips at most length bytes and returns how many; -1 at the end of the input. */
    int skip(int length);

    void skipFully(int length);

    /** Peeks exactly length bytes; false at the end of the input when that is allowed. */
    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput);

    void peekFully(byte[] target, int offset, int length);

    /**
     * Moves only the peek position forward, so the skipped bytes can still be read after
     * resetPeekPosition.
     */
    void advancePeekPosition(int length);

    void resetPeekPosition();

    long getPeekPosition();

    long getPosition();

    /** The input's length, or -1 when it is not known. */
    long getLength();
}
