/*
 * Adds a time-offset field and a bit test to the decoder's InputBuffer.
 */
package unnamed;

/**
 * A sample buffer (mode 1: the data grows to fit what is written) with the offset of its
 * subsamples' times.
 */
public final class MetadataInputBuffer extends com.lormetix.adn.decoder.InputBuffer {
    public long subsampleOffsetUs;

    public MetadataInputBuffer(int mode) {
        super(mode);
    }

    /**
     * True only when every bit of flag is set: with flags 5, getFlag(4) and getFlag(5) are true
     * but getFlag(6) is false.
     */
    public boolean getFlag(int flag) {
        return (flags & flag) == flag;
    }
}
