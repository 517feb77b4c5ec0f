/*
 * A BufferedEncoder that builds a new SsaDecoder from the stored initialization data on every
 * encodeInto call and lets SubtitleDecoding decode the given byte range into the sink.
 */
package unnamed;

import com.google.android.exoplayer2.text.ssa.SsaDecoder;

import java.util.List;

/**
 * Parses SSA/ASS subtitles (its format's header lines come as the first initialization data) through the media library's SSA decoder.
 */
public final class SsaSubtitleReader implements BufferedEncoder {
    public final List<byte[]> initializationData;

    public SsaSubtitleReader(List<byte[]> initializationData) {
        this.initializationData = initializationData;
    }

    @Override
    public void encodeInto(byte[] data, int offset, int length, EncodingFormat format, BlockSink sink) {
        // The format argument is not used; a fresh decoder per call means no decoder state carries
        // over between calls.
        SubtitleDecoding.decodeInto(new SsaDecoder(initializationData), data, offset, length, sink);
    }
}
