/*
 * Mutable set of media format fields that callers fill in and pass to the b constructor, as
 * DrmSubtitleOutput does after format.a(). It has no methods; every field is public and written
 * directly.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.video.ColorInfo;

import java.util.List;

public final class FormatBuilder {

    public String identifier;
    public String label;
    public BufferFactory trackGroupType;
    public String language;
    public int roleFlags;
    public int accessibilityFlags;
    public int bitrate;
    public int peakBitrate;
    public String codecs;
    public Metadata metadata;
    public String containerMimeType;
    public String sampleMimeType;
    public int maxInputSize;
    public int codecDelay;
    public List initializationData;
    public DrmInitData drmInitData;
    public long subsampleOffsetUs;
    public int width;
    public int height;
    public float frameRate;
    public int rotation;
    public float pixelAspectRatio;
    public byte[] projectionData;
    public int stereoLayout;
    public ColorInfo colorInfo;
    public int channelCount;
    public int sampleRate;
    public int pcmEncoding;
    public int encoderDelay;
    public int encoderPadding;
    public int accessibilityChannel;
    public int cueReplacementBehavior;
    public int tileColumns;
    public int tileRows;
    public int cryptoType;

    /** Creates a builder with default values. */
    public FormatBuilder() {
        // bitrate, sizes, rates, channel count and the other counts start at -1; pixelAspectRatio
        // starts at 1.0, cueReplacementBehavior at 1 and subsampleOffsetUs at Long.MAX_VALUE,
        // while roleFlags, accessibilityFlags, rotation, encoderDelay and encoderPadding stay 0.
        this.trackGroupType = RegularList.EMPTY;
        bitrate = -1;
        peakBitrate = -1;
        maxInputSize = -1;
        codecDelay = -1;
        subsampleOffsetUs = Long.MAX_VALUE;
        width = -1;
        height = -1;
        frameRate = -1.0F;
        pixelAspectRatio = 1.0F;
        stereoLayout = -1;
        channelCount = -1;
        sampleRate = -1;
        pcmEncoding = -1;
        accessibilityChannel = -1;
        cueReplacementBehavior = 1;
        tileColumns = -1;
        tileRows = -1;
        cryptoType = 0;
    }

    /**
     * Skips every default above and keeps Java zero values: width and the other counts are 0
     * rather than -1, pixelAspectRatio is 0 and trackGroupType is null.
     */
    public FormatBuilder(int unused) {
    }
}
