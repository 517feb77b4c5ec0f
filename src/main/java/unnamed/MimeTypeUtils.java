/*
 * Static pass-throughs to ExoPlayer's MimeTypes, one library call each. Results, including those
 * for null or unknown strings, are whatever that library returns.
 */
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

    /** The MIME type that an RFC 6381 codec string stands for, or null. */
    public static String getMediaMimeType(String codec) {
        return MimeTypes.getMediaMimeType(codec);
    }

    /**
     * isVideo and isAudio test the top-level type through the library, so "video/mp4" counts as
     * video and "audio/mp4" as audio.
     */
    public static boolean isVideo(String mimeType) {
        return MimeTypes.isVideo(mimeType);
    }

    public static boolean isAudio(String mimeType) {
        return MimeTypes.isAudio(mimeType);
    }
}
