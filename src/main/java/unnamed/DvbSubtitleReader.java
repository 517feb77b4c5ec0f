/*
 * Decodes each DVB subtitle sample with a new DvbDecoder built from the stored initialization
 * data. The bytes and the sink go to SubtitleDecoding, so decoder state never carries over between
 * samples.
 */
package unnamed;

import com.google.android.exoplayer2.text.dvb.DvbDecoder;

import java.util.List;

/**
 * Parses DVB subtitles (their page ids come as the initialization data) through the media library's DVB decoder.
 */
public final class DvbSubtitleReader implements BufferedEncoder {
    public final List<byte[]> initializationData;

    public DvbSubtitleReader(List<byte[]> initializationData) {
        this.initializationData = initializationData;
    }

    @Override
    public void encodeInto(byte[] data, int offset, int length, EncodingFormat format, BlockSink sink) {
        SubtitleDecoding.decodeInto(new DvbDecoder(initializationData), data, offset, length, sink);
    }
}
