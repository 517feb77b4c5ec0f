/*
 * The same kind of per-track sink as TrackOutput, except that its byte-array data call takes an
 * extra int and its crypto data is typed CacheKey.
 */
package unnamed;

import androidx.media3.common.b;

/**
 * Receives one track's output from an extractor: its format, its sample bytes (read from the input
 * or taken from a byte array) and each sample's time, flags, size and encryption.
 */
public interface TrackOutputB {
    void format(b format);

    /** Reads at most length bytes of sample data; -1 at the end of the input when that is allowed. */
    int sampleData(DataReader input, int length, boolean allowEndOfInput);

    void sampleData(ParsableByteArray data, int length, int fragmentKey);

    void sampleMetadata(long timeUs, int flags, int size, int offset, CacheKey cryptoData);
}
