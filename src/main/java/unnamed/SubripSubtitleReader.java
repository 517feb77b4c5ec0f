/*
 * Adapts the media library's SubRip decoder to the buffered encoder interface.
 */
package unnamed;

import com.google.android.exoplayer2.text.subrip.SubripDecoder;

/**
 * Parses SubRip subtitles through the media library's SubRip decoder.
 */
public final class SubripSubtitleReader implements BufferedEncoder {
    @Override
    public void encodeInto(byte[] data, int offset, int length, EncodingFormat format, BlockSink sink) {
        // A new decoder serves each call, since decodeInto releases the one it is given.
        SubtitleDecoding.decodeInto(new SubripDecoder(), data, offset, length, sink);
    }
}
