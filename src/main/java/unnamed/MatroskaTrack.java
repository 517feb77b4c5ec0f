/*
 * A plain mutable record of one track entry. The element handler fills the fields as the elements
 * arrive. For every sample, the extractor reads output, sampleStrippedBytes and cryptoData.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.TrackOutput.CryptoData;

/**
 * One track entry of a Matroska file, as its elements set it: type, number and codec, video size,
 * display and color values, audio values, timing and the private, projection, Dolby Vision and
 * stripped-header bytes. output receives the track's samples.
 */
public final class MatroskaTrack {
    public TrackOutput output;
    public String codecId;
    public int type;
    public int number;
    public boolean flagDefault;
    public boolean flagForced;
    public int channelCount;
    public int audioBitDepth;
    public int width;
    public int height;
    public int displayWidth;
    public int displayHeight;
    public int displayUnit;
    public int stereoMode;
    public int projectionType;
    public byte[] projectionData;
    public int blockAddIdType;
    public int maxBlockAdditionId;
    public byte[] dolbyVisionConfigBytes;
    /**
     * Null when nothing was stripped. When set, writeSampleData writes these bytes before each
     * sample's payload.
     */
    public byte[] sampleStrippedBytes;
    public byte[] codecPrivate;
    /**
     * Passed unchanged with every committed sample's metadata.
     */
    public CryptoData cryptoData;
    /**
     * In nanoseconds, like seekPreRollNs and defaultSampleDurationNs, unlike the microsecond
     * sample times.
     */
    public long codecDelayNs;
    public long seekPreRollNs;
    public int defaultSampleDurationNs;
    public boolean hasColorInfo;
    public int colorSpace;
    public int colorRange;
    public int colorTransfer;
    public int maxContentLuminance;
    public int maxFrameAverageLuminance;
}
