/*
 * Value key for a selection within a track group, compared by group, adaptive flag and both
 * per-track arrays.
 */
package unnamed;

import java.util.Arrays;

public final class IndexedTrackKey implements MediaInfoProvider {
    public final int length;
    public final TrackGroupInfo group;
    public final boolean adaptive;
    public final int[] indices;
    public final boolean[] selected;

    public IndexedTrackKey(TrackGroupInfo group, boolean adaptive, int[] indices, boolean[] selected) {
        int i = group.length;
        this.length = i;
        // indices and selected must each hold one entry per track in the group.
        Preconditions.checkArgument(i == indices.length && i == selected.length);
        this.group = group;
        // A single-track group is never adaptive, so keys that differ only in the requested flag
        // compare equal.
        this.adaptive = adaptive && i > 1;
        // Cloned so that later changes to the caller's arrays cannot alter equality or the hash.
        this.indices = (int[]) indices.clone();
        this.selected = (boolean[]) selected.clone();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || IndexedTrackKey.class != obj.getClass()) {
            return false;
        }
        IndexedTrackKey indexedTrackKey = (IndexedTrackKey) obj;
        return this.adaptive == indexedTrackKey.adaptive && this.group.equals(indexedTrackKey.group) && Arrays.equals(this.indices, indexedTrackKey.indices) && Arrays.equals(this.selected, indexedTrackKey.selected);
    }

    @Override
    public final int hashCode() {
        // Combines the fields as ((group*31 + adaptive)*31 + indices)*31 + selected, with adaptive
        // counting as 1 or 0.
        return Arrays.hashCode(this.selected) + ((Arrays.hashCode(this.indices) + (((this.group.hashCode() * 31) + (this.adaptive ? 1 : 0)) * 31)) * 31);
    }
}
