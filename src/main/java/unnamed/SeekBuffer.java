/*
 * A thin subclass of ByteArrayReader whose two methods only forward to the inherited reset
 * overloads, so all behavior lives in ByteArrayReader.
 */
package unnamed;

/**
 * The byte reader that a seeker peeks packets into, under the names its callers give the resets.
 */
public class SeekBuffer extends ByteArrayReader {
    public SeekBuffer() {
        super();
    }

    /** Reads data up to limit from its start. */
    public void resetData(byte[] data, int limit) {
        reset(data, limit);
    }

    /** Readies limit bytes from the start, with a larger array when the current one is too small. */
    public void resetLimit(int limit) {
        reset(limit);
    }
}
