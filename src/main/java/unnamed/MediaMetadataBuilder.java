/*
 * Has no logic: callers write the public fields directly and the format is built from them, so
 * each sentinel below is how an unset field is told from a set one.
 */
package unnamed;

/**
 * Builds a media format: each field starts unset (-1, or null for text and data) until the caller
 * sets it; the subsample offset starts at Long.MAX_VALUE, none; flags, rotation, encoder delay and
 * padding and the crypto type start at 0 and the pixel aspect ratio at 1.
 */
public final class MediaMetadataBuilder {
    public String id;
    public String label;
    public String language;
    public int selectionFlags;
    public int roleFlags;
    /**
     * Unknown numeric fields use -1 rather than 0, so an unset bitrate, size or dimension is never
     * read as a real zero.
     */
    public int averageBitrate = -1;
    public int peakBitrate = -1;
    public String codecs;
    public com.google.android.exoplayer2.metadata.Metadata metadata;
    public String containerMimeType;
    public String sampleMimeType;
    public int maxInputSize = -1;
    public java.util.List<byte[]> initializationData;
    public com.google.android.exoplayer2.drm.DrmInitData drmInitData;
    public int width = -1;
    public int height = -1;
    public float frameRate = -1f;
    public int rotationDegrees;
    /**
     * 1 means square pixels, so a width scaled by an unset ratio stays unchanged, for example 1920
     * times 1 is 1920.
     */
    public float pixelWidthHeightRatio = 1f;
    public byte[] projectionData;
    public int stereoMode = -1;
    public ColorInfoRecord colorInfo;
    public int channelCount = -1;
    public int sampleRate = -1;
    public int pcmEncoding = -1;
    /**
     * Encoder delay and padding start at 0, so unset and none are the same value here, unlike the
     * -1 fields.
     */
    public int encoderDelay;
    public int encoderPadding;
    public int accessibilityChannel = -1;
    public int cryptoType;
    /**
     * Long.MAX_VALUE marks no offset, because 0 would be a real offset of zero microseconds.
     */
    public long subsampleOffsetUs = Long.MAX_VALUE;
}
