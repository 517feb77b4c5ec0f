/*
 * Defines an encoder that writes a byte range into a block sink. The default encode drives
 * encodeInto with a fresh buffer and collects what was built.
 */
package unnamed;

public interface BufferedEncoder {
    /**
     * Always encodes from offset 0 up to length with the default format, then wraps the built
     * buffer in an EncodedResult.
     */
    default EncodedBlock encode(int procedure, byte[] data, int length) {
        ByteOutputBuffer buffer = BufferFactory.builder();
        BlockWriter sink = new BlockWriter(buffer, 27);
        encodeInto(data, 0, length, EncodingFormat.DEFAULT, sink);
        return new EncodedResult(buffer.build());
    }

    /**
     * Resets internal encoder state; does nothing by default.
     */
    default void reset() {}

    void encodeInto(byte[] data, int offset, int length, EncodingFormat procedure, BlockSink sink);
}
