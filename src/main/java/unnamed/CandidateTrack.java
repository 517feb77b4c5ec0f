/*
 * Holds eight final values that the constructor stores as given, without checks or copies.
 */
package unnamed;

/**
 * An audio track candidate of one group: where it stands (group index, group, track index), the
 * parameters and format support it is judged by, the selector's flag, its format filter and the
 * renderer support of its group.
 */
public final class CandidateTrack {
    public final int groupIndex;
    public final TrackGroup group;
    public final int trackIndex;
    public final FormatInfo parameters;
    public final int formatSupport;
    public final boolean flag;
    public final FormatFilter filter;
    public final int rendererSupport;

    public CandidateTrack(int groupIndex, TrackGroup group, int trackIndex, FormatInfo parameters, int formatSupport,
            boolean flag, FormatFilter filter, int rendererSupport) {
        this.groupIndex = groupIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.formatSupport = formatSupport;
        this.flag = flag;
        this.filter = filter;
        this.rendererSupport = rendererSupport;
    }
}
