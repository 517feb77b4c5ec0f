package unnamed;

import com.google.android.exoplayer2.util.MimeTypes;

/** MIME type rules of the media library: track types and codec strings. */
public final class MimeTypeUtils {
    private MimeTypeUtils() {}

    /** 1 for audio, 2 for video, 3 for text, 5 for metadata and so on; -1 when unknown. */
    public static int getTrackType(String mimeType) {
        return MimeTypes.getTrackType(mimeType);
    }

    /** The MIME type that an RFC 6381 codec string stands for, or null. */
    public static String getMediaMimeType(String codec) {
        return MimeTypes.getMediaMimeType(codec);
    }

    public static boolean isVideo(String mimeType) {
        return MimeTypes.isVideo(mimeType);
    }

    public static boolean isAudio(String mimeType) {
        return MimeTypes.isAudio(mimeType);
    }
}
