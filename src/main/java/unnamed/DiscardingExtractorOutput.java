/*
 * TrackOutput that reads sample data and throws it away, ignoring format and metadata.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.TrackOutput.CryptoData;

public final class DiscardingExtractorOutput implements TrackOutput {
    public final byte[] readBuffer = new byte[4096];

    public DiscardingExtractorOutput() {
    }

    @Override
    public final int sampleData(ExtractorInput extractorInput, int number, final boolean allowEndOfInput) {
        // At most 4096 bytes are taken per call into the reused buffer. For example, number 10000
        // reads up to 4096 and returns that count, so callers loop until the sample is used up.
        int result = extractorInput.read(readBuffer, 0, Math.min(readBuffer.length, number));
        if (result == -1) {
            // A result of -1 means end of input. It is returned only when allowEndOfInput is set;
            // otherwise it is passed to throwEndOfInput.
            if (allowEndOfInput) {
                return -1;
            } else {
                Assertions2.throwEndOfInput();
                return 0;
            }
        } else {
            return result;
        }
    }

    @Override
    public final void sampleMetadata(long l, int flags, int dataOffset, int sampleSize, CryptoData cryptoData) {
    }

    @Override
    public final void sampleBytes(int length, ByteArrayReader data) {
        // Moves data past length bytes without copying them.
        data.skipBytes(length);
    }

    @Override
    public final void format(androidx.media3.common.b format) {
    }
}
