/*
 * Builds a new decoder on each call from the initialization data given at construction, so every
 * sample is decoded with the same styling.
 */
package unnamed;

import com.google.android.exoplayer2.text.tx3g.Tx3gDecoder;

import java.util.List;

/**
 * Parses 3GPP timed text (tx3g) samples, styled by its format's initialization data, through the media library's tx3g decoder.
 */
public final class Tx3gSubtitleReader implements BufferedEncoder {
    public final List<byte[]> initializationData;

    public Tx3gSubtitleReader(List<byte[]> initializationData) {
        // The list is kept as given, not copied.
        this.initializationData = initializationData;
    }

    @Override
    public void encodeInto(byte[] data, int offset, int length, EncodingFormat format, BlockSink sink) {
        SubtitleDecoding.decodeInto(new Tx3gDecoder(initializationData), data, offset, length, sink);
    }
}
