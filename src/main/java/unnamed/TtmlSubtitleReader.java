/*
 * Builds a new TtmlDecoder on every call, so no decoder state carries over from one call to the
 * next.
 */
package unnamed;

import com.google.android.exoplayer2.text.ttml.TtmlDecoder;

/**
 * Parses TTML subtitles through the media library's TTML decoder.
 */
public final class TtmlSubtitleReader implements BufferedEncoder {
    @Override
    public void encodeInto(byte[] data, int offset, int length, EncodingFormat format, BlockSink sink) {
        SubtitleDecoding.decodeInto(new TtmlDecoder(), data, offset, length, sink);
    }
}
