package unnamed;

/**
 * The format of a media stream, as renderers and frame listeners hand it on. Its bitrate is the
 * peak bitrate when that is set, else the average one. subsampleOffsetUs is added to the times of
 * the stream's subsamples; Long.MAX_VALUE says that they carry none.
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
    public final long subsampleOffsetUs;

    /** A format with every value unset. */
    public DefaultMediaMetadata() {
        this(new MediaMetadataBuilder());
    }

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
        subsampleOffsetUs = builder.subsampleOffsetUs;
    }

    /** A builder that holds this format's values (its bitrate as the peak one), to make a changed copy. */
    public MediaMetadataBuilder buildUpon() {
        MediaMetadataBuilder builder = new MediaMetadataBuilder();
        builder.label = label;
        builder.language = language;
        builder.roleFlags = roleFlags;
        builder.peakBitrate = bitrate;
        builder.codecs = codecs;
        builder.sampleMimeType = sampleMimeType;
        builder.width = width;
        builder.height = height;
        builder.channelCount = channelCount;
        builder.sampleRate = sampleRate;
        builder.subsampleOffsetUs = subsampleOffsetUs;
        return builder;
    }
}
