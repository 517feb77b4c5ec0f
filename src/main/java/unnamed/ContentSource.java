/*
 * Decodes subtitle data by handing the given byte range and sink to SubtitleDecoding together with
 * a PGS decoder.
 */
package unnamed;

import com.google.android.exoplayer2.text.pgs.PgsDecoder;

/**
 * Kind 5, the only kind any caller builds: parses PGS (Blu-ray bitmap) subtitles through the media library's PGS decoder.
 */
public final class ContentSource implements BufferedEncoder {
    public final int kind;

    public ContentSource(int kind) {
        this.kind = kind;
    }

    @Override
    public void encodeInto(byte[] data, int offset, int length, EncodingFormat format, BlockSink sink) {
        // A new decoder is made on each call, so no decoder state carries over from one input to
        // the next.
        SubtitleDecoding.decodeInto(new PgsDecoder(), data, offset, length, sink);
    }
}
