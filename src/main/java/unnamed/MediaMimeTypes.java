/*
 * Passes isImage straight to ExoPlayer's MimeTypes and returns its answer.
 */
package unnamed;

import com.google.android.exoplayer2.util.MimeTypes;

/** MIME type classes of the media library. */
public final class MediaMimeTypes {
    private MediaMimeTypes() {}

    public static boolean isImage(String mimeType) {
        return MimeTypes.isImage(mimeType);
    }
}
