/*
 * Holds a shallow copy of the given array, so later changes to the caller's array do not reach the
 * group.
 */
package unnamed;

import androidx.media3.common.b;

/**
 * A group of tracks that present the same content: its formats, read by index.
 */
public final class TrackGroup {
    public final int length;
    public final b[] formats;

    public TrackGroup(b... formats) {
        this.formats = formats.clone();
        this.length = formats.length;
    }
}
