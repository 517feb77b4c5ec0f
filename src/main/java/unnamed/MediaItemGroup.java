/*
 * Holds a group's parallel arrays of media items, types and durations, plus a URI array derived
 * from the items at construction. findNextTypeBoundary scans the types array, and equality and
 * hashing cover the two ints and the three given arrays but not the derived URIs.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.MediaItem;

import java.util.Arrays;

public final class MediaItemGroup {

    public final int groupIndex;
    public final int trackCount;
    public final MediaItem[] items;
    public final long[] durations;
    public final int[] types;
    public final Uri[] uris;

    public MediaItemGroup(int groupIndex, int trackCount, int[] types, MediaItem[] items, long[] durations) {
        int length = types.length;
        int length2 = items.length;
        // types and items must have the same length; durations is stored without a length check.
        VelocityPacking.checkArgument(length == length2);
        this.groupIndex = groupIndex;
        this.trackCount = trackCount;
        this.types = types;
        this.items = items;
        this.durations = durations;
        this.uris = new Uri[items.length];

        int index = 0;
        while (true) {
            Uri[] uriArray = this.uris;
            if (index < uriArray.length) {
                MediaItem mediaItem = items[index];
                // Each URI comes from a non-null item's b.a field; a null item leaves a null URI
                // at the same index.
                uriArray[index] = mediaItem == null ? null : mediaItem.b.a;
                index++;
            } else {
                return;
            }
        }
    }


    /**
     * Scans forward from index + 1 and returns the first position whose type is 0 or 1, or
     * types.length if there is none; e.g. types [1, 2, 2, 0] with index 0 skips positions 1 and 2
     * and returns 3.
     */
    public final int findNextTypeBoundary(int index) {
        int next = index + 1;
        while (true) {
            int[] typeArray = this.types;
            if (next >= typeArray.length) {
                return next;
            }
            int type = typeArray[next];
            if (type != 0) {
                if (type != 1) {
                    next++;
                } else {
                    return next;
                }
            } else {
                return next;
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || MediaItemGroup.class != obj.getClass()) {
            return false;
        }
        MediaItemGroup mediaItemGroup = (MediaItemGroup) obj;
        return this.groupIndex == mediaItemGroup.groupIndex && this.trackCount == mediaItemGroup.trackCount && Arrays.equals(this.items, mediaItemGroup.items) && Arrays.equals(this.types, mediaItemGroup.types) && Arrays.equals(this.durations, mediaItemGroup.durations);
    }

    @Override
    public final int hashCode() {
        return (Arrays.hashCode(this.durations) + ((Arrays.hashCode(this.types) + ((Arrays.hashCode(this.items) + (((this.groupIndex * 31) + this.trackCount) * 961)) * 31)) * 31)) * 961;
    }

    static {
        VisibilityCodes.of(0, 1, 2, 3, 4);
        BuildVersion.toKey(5);
        BuildVersion.toKey(6);
        BuildVersion.toKey(7);
        BuildVersion.toKey(8);
    }
}
