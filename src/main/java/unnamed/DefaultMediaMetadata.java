/*
 * An immutable media format copied field by field from a MediaMetadataBuilder and turned back into
 * one by buildUpon to make edited copies. Only two values are not plain copies: bitrate is derived
 * from the two source bitrates, and a null initializationData becomes an empty list. The
 * constructor and buildUpon mirror each other, so a field added to one must be added to the other,
 * or it is lost on a round trip.
 */
package unnamed;

/**
 * The format of a media stream, as renderers and frame listeners hand it on. Its bitrate is the
 * peak bitrate when that is set, else the average one. subsampleOffsetUs is added to the times of
 * the stream's subsamples; Long.MAX_VALUE says that they carry none. DEFAULT is the format with every
 * value unset; a bundle restores a format field by field.
 */
public final class DefaultMediaMetadata implements MediaInfoProvider {
    public static final DefaultMediaMetadata DEFAULT = new DefaultMediaMetadata();

    public final String id;
    public final String label;
    public final String language;
    public final int selectionFlags;
    public final int roleFlags;
    public final int averageBitrate;
    public final int peakBitrate;
    /**
     * Set in the constructor rather than taken from the builder, so it always matches the peak and
     * average rule.
     */
    public final int bitrate;
    public final String codecs;
    public final com.google.android.exoplayer2.metadata.Metadata metadata;
    public final String containerMimeType;
    public final String sampleMimeType;
    public final int maxInputSize;
    /**
     * Never null: an empty list stands for no initialization data.
     */
    public final java.util.List<byte[]> initializationData;
    public final com.google.android.exoplayer2.drm.DrmInitData drmInitData;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int rotationDegrees;
    public final float pixelWidthHeightRatio;
    /**
     * Holds the builder's own array, so later changes to that array show through here.
     */
    public final byte[] projectionData;
    public final int stereoMode;
    public final ColorInfoRecord colorInfo;
    public final int channelCount;
    public final int sampleRate;
    public final int pcmEncoding;
    public final int encoderDelay;
    public final int encoderPadding;
    public final int accessibilityChannel;
    public final int cryptoType;
    public final long subsampleOffsetUs;

    /** A format with every value unset. */
    public DefaultMediaMetadata() {
        // Takes whatever values a new builder starts with for every field, which is how DEFAULT is
        // made.
        this(new MediaMetadataBuilder());
    }

    public DefaultMediaMetadata(MediaMetadataBuilder builder) {
        id = builder.id;
        label = builder.label;
        language = builder.language;
        selectionFlags = builder.selectionFlags;
        roleFlags = builder.roleFlags;
        averageBitrate = builder.averageBitrate;
        peakBitrate = builder.peakBitrate;
        // -1 marks an unset peak. Example: peak 128000 and average 96000 give 128000; peak -1 and
        // average 96000 give 96000; both -1 give -1.
        bitrate = builder.peakBitrate != -1 ? builder.peakBitrate : builder.averageBitrate;
        codecs = builder.codecs;
        metadata = builder.metadata;
        containerMimeType = builder.containerMimeType;
        sampleMimeType = builder.sampleMimeType;
        maxInputSize = builder.maxInputSize;
        // A non-null list is kept as the same object, not a new one.
        initializationData = builder.initializationData == null ? java.util.Collections.emptyList() : builder.initializationData;
        drmInitData = builder.drmInitData;
        width = builder.width;
        height = builder.height;
        frameRate = builder.frameRate;
        rotationDegrees = builder.rotationDegrees;
        pixelWidthHeightRatio = builder.pixelWidthHeightRatio;
        projectionData = builder.projectionData;
        stereoMode = builder.stereoMode;
        colorInfo = builder.colorInfo;
        channelCount = builder.channelCount;
        sampleRate = builder.sampleRate;
        pcmEncoding = builder.pcmEncoding;
        encoderDelay = builder.encoderDelay;
        encoderPadding = builder.encoderPadding;
        accessibilityChannel = builder.accessibilityChannel;
        cryptoType = builder.cryptoType;
        subsampleOffsetUs = builder.subsampleOffsetUs;
    }

    /** A builder that holds this format's values, to make a changed copy. */
    public MediaMetadataBuilder buildUpon() {
        // A new builder on every call, so changing it never alters this format's final fields;
        // arrays and lists are the same objects, though.
        MediaMetadataBuilder builder = new MediaMetadataBuilder();
        builder.id = id;
        builder.label = label;
        builder.language = language;
        builder.selectionFlags = selectionFlags;
        builder.roleFlags = roleFlags;
        // Both source bitrates go back, but not bitrate, which the next constructor derives again.
        builder.averageBitrate = averageBitrate;
        builder.peakBitrate = peakBitrate;
        builder.codecs = codecs;
        builder.metadata = metadata;
        builder.containerMimeType = containerMimeType;
        builder.sampleMimeType = sampleMimeType;
        builder.maxInputSize = maxInputSize;
        // Gives back the possibly empty list, so a rebuilt format's list is never null even when
        // the first builder's was.
        builder.initializationData = initializationData;
        builder.drmInitData = drmInitData;
        builder.width = width;
        builder.height = height;
        builder.frameRate = frameRate;
        builder.rotationDegrees = rotationDegrees;
        builder.pixelWidthHeightRatio = pixelWidthHeightRatio;
        builder.projectionData = projectionData;
        builder.stereoMode = stereoMode;
        builder.colorInfo = colorInfo;
        builder.channelCount = channelCount;
        builder.sampleRate = sampleRate;
        builder.pcmEncoding = pcmEncoding;
        builder.encoderDelay = encoderDelay;
        builder.encoderPadding = encoderPadding;
        builder.accessibilityChannel = accessibilityChannel;
        builder.cryptoType = cryptoType;
        builder.subsampleOffsetUs = subsampleOffsetUs;
        return builder;
    }
}
