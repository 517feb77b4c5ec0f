/*
 * Mutable scoring parameters whose defaults set no limits: every maximum is Integer.MAX_VALUE and
 * the preference lists are empty.
 */
package unnamed;

/**
 * The parameters that tracks are scored against: size, frame rate and bitrate limits, preferred
 * MIME types, languages and roles, whether limits or capabilities may be exceeded, and whether
 * the bitrate order is turned around so that the lowest bitrate ranks first (invertOrder).
 */
public final class FormatInfo {
    public int maxWidth = Integer.MAX_VALUE;
    public int maxHeight = Integer.MAX_VALUE;
    /**
     * A float limit set from Integer.MAX_VALUE, so it is about 2.1e9 rather than infinity.
     */
    public float maxFrameRate = Integer.MAX_VALUE;
    public int maxBitrate = Integer.MAX_VALUE;
    public BufferFactory preferredMimeTypes = RegularList.EMPTY;
    public BufferFactory preferredLanguages = RegularList.EMPTY;
    public int preferredRoleFlags;
    /**
     * Role flags default to 0 and exceeding capabilities outright is off, while exceeding them
     * only when necessary is on.
     */
    public boolean exceedCapabilities;
    public boolean exceedCapabilitiesIfNecessary = true;
    public boolean exceedConstraintsIfNecessary = true;
    public boolean allowNonSeamlessAdaptiveness = true;
    public boolean invertOrder;
}
