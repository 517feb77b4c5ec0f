/*
 * The constructor allocates the whole array up front and makes all size bytes readable at once.
 */
package unnamed;

/**
 * A byte array of a fixed size that an extractor peeks and reads into, then parses.
 */
public final class ScanBuffer extends ParsableByteArray {
    public ScanBuffer(int size) {
        reset(new byte[size], size);
    }
}
