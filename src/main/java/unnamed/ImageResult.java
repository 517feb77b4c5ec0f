package unnamed;

import android.graphics.Bitmap;

/**
 * The outcome of an image download: the bitmap and its bytes when it succeeded, how it ended, the
 * download time in ms (-1 when nothing was downloaded) and, for a failure, the reason.
 */
public final class ImageResult {
    public final Bitmap bitmap;
    public final ResultType type;
    public final long downloadTime;
    public final byte[] bytes;
    public final String reason;

    public ImageResult(Bitmap bitmap, ResultType type, long downloadTime, byte[] bytes, String reason) {
        this.bitmap = bitmap;
        this.type = type;
        this.downloadTime = downloadTime;
        this.bytes = bytes;
        this.reason = reason;
    }
}
