/*
 * Scores one video track against selection constraints so candidates can be ranked and grouped.
 * The constructor reads the track's format fields and the trackSupport bits. From them it derives
 * two range checks, a mime preference index, a codec score and a support level of 0, 1 or 2.
 * compareCandidates feeds these values into a ComparisonChain, getGroupIndex returns the support
 * level, and isSameTrack matches two candidates on mime type and the two support bits.
 */
package unnamed;

public final class VideoTrackCandidate extends TrackHolder {
    public final boolean exceedsLimits;
    public final boolean withinLimits;
    public final boolean supportsPlayback;
    public final boolean isLocallyPreferred;
    public final boolean highFrameRate;
    public final int channelCount;
    public final int pixelCount;
    public final int selectionFlags;
    public final boolean isDefaultFlagged;
    public final int preferenceRank;
    public final boolean isHardwareAccelerated;
    public final boolean isSoftwareDecoder;
    public final int codecScore;
    public final int supportLevel;
    public final FormatInfo constraints;

    public VideoTrackCandidate(
            final int index,
            final TrackGroup trackGroup,
            final int trackIndex,
            final FormatInfo format, // policy / constraints
            final int trackSupport,  // formatSupport
            final int playerBitrate,
            final boolean enforceContraints // whether to range-check
    ) {
        super(index, trackGroup, trackIndex);
        this.constraints = format;
        // Is 16, or 24 when non-seamless adaptiveness is allowed, and it gates level 2 below. For
        // example, trackSupport 8 passes the mask check only with 24, since 8 & 16 is 0.
        final int supportMask = format.allowNonSeamlessAdaptiveness ? 24 : 16;
        // Set false in this constructor, so isSameTrack always compares mime types.
        this.exceedsLimits = false;

        final boolean withinRange;
        final int mode;
        // For withinLimits, each of format.s, t, u and i must be -1 or no greater than maxWidth,
        // maxHeight, maxFrameRate and maxBitrate respectively. One value over its limit gives
        // false; for example, s = 1920 with maxWidth 1280 gives false. When enforcement is off it
        // is false too.
        if (enforceContraints) {
            final int w=this.format.s;
            if (w == -1 || w <= format.maxWidth) {
                final int h=this.format.t;
                if (h == -1 || h <= format.maxHeight) {
                    final float fps = this.format.u;
                    if (fps == -1.0f || fps <= format.maxFrameRate) {
                        final int bps = this.format.i;
                        withinRange = (bps == -1 || bps <= format.maxBitrate);
                    } else {
                        withinRange = false;
                    }
                } else {
                    withinRange = false;
                }
            } else {
                withinRange = false;
            }
        } else {
            withinRange = false;
        }
        this.withinLimits = withinRange;

        final boolean withinRange0;
        // supportsPlayback uses the same chain, but each value only has to be -1 or non-negative;
        // it is also false when enforcement is off.
        if (enforceContraints) {
            final int w=this.format.s;
            if (w == -1 || w >= 0) {
                final int h=this.format.t;
                if (h == -1 || h >= 0) {
                    final float fps = this.format.u;
                    if (fps == -1.0f || fps >= 0.0f) {
                        final int bps = this.format.i;
                        withinRange0 = (bps == -1 || bps >= 0);
                    } else {
                        withinRange0 = false;
                    }
                } else {
                    withinRange0 = false;
                }
            } else {
                withinRange0 = false;
            }
        } else {
            withinRange0 = false;
        }
        this.supportsPlayback = withinRange0;

        // True when trackSupport passes FormatSupport.isSupported with exceeding capabilities not
        // allowed.
        this.isLocallyPreferred = FormatSupport.isSupported(trackSupport, false);
        // A value of -1.0 never counts; otherwise the threshold is 10, so 9.9 gives false and 30
        // gives true.
        this.highFrameRate = (this.format.u != -1.0f && this.format.u >= 10.0f);
        this.channelCount = this.format.i;
        // Product of s and t, or -1 if either is -1. For example, 1280 and 720 give 921600.
        this.pixelCount = ((this.format.s != -1 && this.format.t != -1) ? (this.format.s * this.format.t) : -1);
        final int f = this.format.f;
        final SortOrder ordering = TrackSelectionUtil.formatOrdering;

        int flags = 0;

        boolean hasLocalFlag = (f & flags) != 0;

        // With flags at 0, hasLocalFlag is false, so this evaluates to bitCount(0), which is 0.
        this.selectionFlags = Integer.bitCount(hasLocalFlag ? Integer.MAX_VALUE : 0);
        // True when format.f is 0 or has bit 0x1 set; for example, f = 4 gives false and f = 5
        // gives true.
        this.isDefaultFlagged = (this.format.f == 0 || (this.format.f & 0x1) != 0);

        BufferFactory formatSupport = format.preferredMimeTypes;
        // Becomes the index of the first preferred mime type equal to format.m. It stays
        // Integer.MAX_VALUE when nothing matches or the mime is null. For example, the list [avc,
        // hevc] with mime hevc gives 1.
        int idx = Integer.MAX_VALUE;
        for (int k = 0; k < formatSupport.size(); ++k) {

            Object mime = format.preferredMimeTypes.get(k);
            if (this.format.m != null && this.format.m.equals(mime)) {
                idx = k;
                break;
            }
        }
        this.preferenceRank = idx;

        // Requires bits 0x180 to read exactly 0x80, so 0x100 or 0x180 give false.
        this.isHardwareAccelerated = ((trackSupport & 0x180) == 0x80);
        // True only when bit 0x40 of trackSupport is set.
        this.isSoftwareDecoder = ((trackSupport & 0x40) == 0x40);

        final String mimeType = this.format.m;
        // Ranks known mime types from 1 for video/avc up to 5 for video/dolby-vision; a null or
        // unlisted type gives 0.
        byte codec;
        if (mimeType == null) {
            codec = 0;
        } else {
            switch (mimeType) {
                case "video/dolby-vision":{
                    codec = 5;

                    break;
                }
                case "video/av01":{
                    codec = 4;
                    break;
                }
                case "video/hevc":{
                    codec = 3;

                    break;
                }
                case "video/x-vnd.on2.vp9":{
                    codec = 2;

                    break;
                }
                case "video/avc":{
                    codec = 1;
                    break;
                }
                default:{
                    codec = 0;
                    break;
                }
            }
        }
        this.codecScore = codec;
        final boolean withinRange1 = this.withinLimits;
        byte level;
        // Level 0 unless all of the following hold: bit 0x4000 of format.f is clear, the support
        // check passes (with exceeding capabilities allowed if configured), and the track is
        // within limits or exceeding constraints is allowed.
        if ((this.format.f & 0x4000) == 0x0 && FormatSupport.isSupported(trackSupport, format.exceedCapabilitiesIfNecessary) && (withinRange1 || format.exceedConstraintsIfNecessary)) {
            // Level 2 also needs plain support, supportsPlayback, withinLimits, format.i not -1
            // and a trackSupport bit inside supportMask; otherwise it is level 1. For example,
            // withinLimits false with exceedConstraintsIfNecessary true can reach only level 1.
            if (FormatSupport.isSupported(trackSupport, false) && this.supportsPlayback && withinRange1 && this.format.i != -1 && (supportMask & trackSupport) != 0x0) {
                mode = 2;
            } else {
                mode = 1;
            }
            level = (byte)mode;
        }
        else {
            level = 0;
        }
        this.supportLevel = level;
    }

    /**
     * Feeds the chain in this order: isLocallyPreferred, selectionFlags, isDefaultFlagged,
     * highFrameRate, withinLimits, supportsPlayback, preferenceRank through TieBreakOrder, then
     * isHardwareAccelerated and isSoftwareDecoder. codecScore is added last, and only when the
     * first candidate has both of those bits set.
     */
    public static int compareCandidates(final VideoTrackCandidate videoTrackCandidate, final VideoTrackCandidate videoTrackCandidate2) {
        final ComparisonChain start = ComparisonChain.a;
        final boolean isLocallyPreferred = videoTrackCandidate.isLocallyPreferred;
        final boolean isLocallyPreferred2 = videoTrackCandidate2.isLocallyPreferred;
        final ComparisonChain compareWith = start.d(isLocallyPreferred, isLocallyPreferred2).compare(videoTrackCandidate.selectionFlags, videoTrackCandidate2.selectionFlags).d(videoTrackCandidate.isDefaultFlagged, videoTrackCandidate2.isDefaultFlagged).d(videoTrackCandidate.highFrameRate, videoTrackCandidate2.highFrameRate).d(videoTrackCandidate.withinLimits, videoTrackCandidate2.withinLimits).d(videoTrackCandidate.supportsPlayback, videoTrackCandidate2.supportsPlayback).compare(videoTrackCandidate.preferenceRank, videoTrackCandidate2.preferenceRank, TieBreakOrder.INSTANCE);
        final ComparisonChain compareFalseFirst = compareWith.d(videoTrackCandidate.isHardwareAccelerated, videoTrackCandidate2.isHardwareAccelerated).d(videoTrackCandidate.isSoftwareDecoder, videoTrackCandidate2.isSoftwareDecoder);
        return (videoTrackCandidate.isHardwareAccelerated && videoTrackCandidate.isSoftwareDecoder
                ? compareFalseFirst.compare(videoTrackCandidate.codecScore, videoTrackCandidate2.codecScore)
                : compareFalseFirst).result();
    }

    @Override
    public final int getGroupIndex() {
        return this.supportLevel;
    }

    @Override
    public final boolean isSameTrack(final TrackHolder trackHolder) {
        // The cast throws if the other holder is not a VideoTrackCandidate. Mime types are
        // compared through BuildVersion.areEqual unless exceedsLimits is set, and both support
        // bits must match.
        final VideoTrackCandidate videoTrackCandidate = (VideoTrackCandidate)trackHolder;
        return (this.exceedsLimits || BuildVersion.areEqual(this.format.m, videoTrackCandidate.format.m)) && this.isHardwareAccelerated == videoTrackCandidate.isHardwareAccelerated && this.isSoftwareDecoder == videoTrackCandidate.isSoftwareDecoder;
    }
}
