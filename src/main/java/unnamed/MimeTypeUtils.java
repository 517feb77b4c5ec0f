package unnamed;

import com.google.android.exoplayer2.util.MimeTypes;

/**
 * MIME type lookups of the media library: the track type that a MIME type belongs to (3 for text)
 * and a MIME type's normal spelling.
 */
public final class MimeTypeUtils {
    private MimeTypeUtils() {
    }

    public static int getTrackType(String mimeType) {
        return MimeTypes.getTrackType(mimeType);
    }

    public static String normalize(String mimeType) {
        return MimeTypes.normalizeMimeType(mimeType);
    }
}
