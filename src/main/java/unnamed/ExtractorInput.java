/*
 * Adds full-length reads and skips on top of DataReader's read.
 */
package unnamed;

/**
 * The input that an extractor reads a stream from.
 */
public interface ExtractorInput extends DataReader {
    /** Reads exactly length bytes; the input ending first throws EOFException. */
    default void readFully(byte[] target, int offset, int length) {
        int done = 0;
        while (done < length) {
            // read may return fewer bytes than asked, so the loop asks for the rest: a length of
            // 10 met by reads of 4 and then 6 takes two calls.
            int read = read(target, offset + done, length - done);
            if (read == -1) {
                Assertions2.throwEndOfInput();
            }
            done += read;
        }
    }

    /** Skips exactly length bytes; the input ending first throws EOFException. */
    default void skipFully(int length) {
        // Skipping reads the bytes into a throwaway buffer of the full length.
        readFully(new byte[length], 0, length);
    }
}
