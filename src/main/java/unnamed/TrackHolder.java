/*
 * Abstract base that ties one track to its group. It stores the group, the track's position in it
 * and an outside index, and takes the format from the group's formats array once at construction.
 */
package unnamed;

public abstract class TrackHolder {
    public final androidx.media3.common.b format;
    public final int index;
    public final TrackGroup trackGroup;
    public final int trackIndex;

    public TrackHolder(int index, TrackGroup trackGroup, int trackIndex) {
        this.index = index;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
        // trackIndex must be a valid index into trackGroup.formats, or the constructor throws.
        this.format = trackGroup.formats[trackIndex];
    }

    public abstract int getGroupIndex();

    public abstract boolean isSameTrack(TrackHolder other);
}
