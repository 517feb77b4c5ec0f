/*
 * Holds a copy of the formats array and derives a track type from the text of its first element.
 */
package unnamed;

import java.util.Arrays;

/**
 * A group of tracks: the formats that it holds, compared by value.
 */
public final class TrackGroupInfo {
    public final int length;
    public final Object[] formats;
    /** The tracks' type, from the first format's MIME type: 1 audio, 2 video, 3 text, -1 unknown. */
    public final int type;

    public TrackGroupInfo(Object... formats) {
        this.formats = formats.clone();
        this.length = formats.length;
        // Example: a first format whose text is "video/avc" gives 2. The text
        // "application/x-subrip", a null first element (read as "null") or an empty group gives
        // -1.
        this.type = formats.length == 0 ? -1 : trackTypeOf(String.valueOf(formats[0]));
    }

    private static int trackTypeOf(String mimeType) {
        if (mimeType.startsWith("audio/")) {
            return 1;
        }
        if (mimeType.startsWith("video/")) {
            return 2;
        }
        if (mimeType.startsWith("text/")) {
            return 3;
        }
        return -1;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and the hash use only the formats arrays, compared element by element; type and
        // length follow from those arrays.
        return obj instanceof TrackGroupInfo && Arrays.equals(formats, ((TrackGroupInfo) obj).formats);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(formats);
    }
}
