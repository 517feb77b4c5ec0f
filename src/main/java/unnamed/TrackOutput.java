/*
 * The sink an extractor pushes one track into. Sample bytes are either pulled from an input or
 * taken from a reader. The metadata call describes each sample.
 */
package unnamed;

import androidx.media3.common.b;

import com.google.android.exoplayer2.extractor.TrackOutput.CryptoData;

/**
 * Receives one track's output from an extractor: its format, its sample bytes (read from the input
 * or taken from a buffer) and each sample's time, flags, size and encryption.
 */
public interface TrackOutput {
    /** Reads at most length bytes of sample data; -1 at the end of the input when that is allowed. */
    int sampleData(ExtractorInput input, int length, boolean allowEndOfInput);

    void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData);

    /**
     * Unlike sampleData, this returns no count.
     */
    void sampleBytes(int length, ByteArrayReader data);

    void format(b format);
}
