package unnamed;

/**
 * The byte reader under the name that the stream parsers and extractors give it.
 */
public class ParsableBuffer extends ByteArrayReader {
    public ParsableBuffer() {
        super();
    }

    /** Reads limit bytes, all zero at first. */
    public ParsableBuffer(int limit) {
        super(new byte[limit]);
    }

    public ParsableBuffer(byte[] data) {
        super(data);
    }
}
