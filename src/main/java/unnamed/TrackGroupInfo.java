package unnamed;

import java.util.Arrays;

/**
 * A group of tracks: the formats that it holds, compared by value.
 */
public final class TrackGroupInfo {
    public final int length;
    public final Object[] formats;

    public TrackGroupInfo(Object... formats) {
        this.formats = formats.clone();
        this.length = formats.length;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TrackGroupInfo && Arrays.equals(formats, ((TrackGroupInfo) obj).formats);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(formats);
    }
}
