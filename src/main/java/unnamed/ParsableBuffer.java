package unnamed;

/**
 * The byte reader under the name that the stream parsers and extractors give it.
 */
public class ParsableBuffer extends ByteArrayReader {
    /** The length in bytes of the last varint that readVarint read. */
    public int lastLength;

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

    /** Reads four bytes as an unsigned big-endian value. */
    public long readUnsignedInt() {
        long value = (data[position] & 0xFFL) << 24 | (data[position + 1] & 0xFFL) << 16
                | (data[position + 2] & 0xFFL) << 8 | (data[position + 3] & 0xFFL);
        position += 4;
        return value;
    }

    /**
     * Reads an EBML variable-length integer from the input into data: the first set bit of the
     * leading byte gives the length (0x80 one byte, 0x40 two, and so on up to
     * maximumAllowedLength), which lastLength keeps. removeLengthMask clears that bit from the
     * value. At the end of the input, -1 is returned where allowEndOfInput allows it.
     */
    public long readVarint(ExtractorInput input, boolean allowEndOfInput, boolean removeLengthMask, int maximumAllowedLength) throws MediaParseException {
        if (data.length < maximumAllowedLength) {
            data = new byte[maximumAllowedLength];
        }
        if (input.read(data, 0, 1) == -1) {
            if (allowEndOfInput) {
                return -1L;
            }
            throw Assertions2.<RuntimeException>rethrow(new java.io.EOFException());
        }
        int length = 0;
        for (int index = 0; index < maximumAllowedLength; index++) {
            if ((data[0] & (0x80 >> index)) != 0) {
                length = index + 1;
                break;
            }
        }
        if (length == 0) {
            throw MediaParseException.create(null, "No valid varint length mask found");
        }
        input.readFully(data, 1, length - 1);
        long value = data[0] & 0xFF;
        if (removeLengthMask) {
            value &= ~(0x80 >> (length - 1));
        }
        for (int index = 1; index < length; index++) {
            value = value << 8 | data[index] & 0xFF;
        }
        lastLength = length;
        position = 0;
        limit = length;
        return value;
    }
}
