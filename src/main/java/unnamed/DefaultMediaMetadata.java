package unnamed;

/**
 * The format of a media stream, as renderers and frame listeners hand it on. Its bitrate is the
 * peak bitrate when that is set, else the average one.
 */
public final class DefaultMediaMetadata {
    public final String label;
    public final String language;
    public final int roleFlags;
    public final int bitrate;
    public final String codecs;
    public final String sampleMimeType;
    public final int width;
    public final int height;
    public final int channelCount;
    public final int sampleRate;

    public DefaultMediaMetadata(MediaMetadataBuilder builder) {
        label = builder.label;
        language = builder.language;
        roleFlags = builder.roleFlags;
        bitrate = builder.peakBitrate != -1 ? builder.peakBitrate : builder.averageBitrate;
        codecs = builder.codecs;
        sampleMimeType = builder.sampleMimeType;
        width = builder.width;
        height = builder.height;
        channelCount = builder.channelCount;
        sampleRate = builder.sampleRate;
    }
}
