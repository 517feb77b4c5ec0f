package unnamed;

/**
 * Builds a media format: each field starts unset (-1, or null for text) until the caller sets it;
 * the subsample offset starts at Long.MAX_VALUE, none.
 */
public final class MediaMetadataBuilder {
    public String label;
    public String language;
    public int roleFlags;
    public int averageBitrate = -1;
    public int peakBitrate = -1;
    public String codecs;
    public String sampleMimeType;
    public int width = -1;
    public int height = -1;
    public int channelCount = -1;
    public int sampleRate = -1;
    public long subsampleOffsetUs = Long.MAX_VALUE;
}
