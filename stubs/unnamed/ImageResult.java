// Stands in for the CleverTap SDK's downloaded image (outside code, not served): the bitmap, how the
// download ended (type; getStatus gives the same), how long it took, the raw bytes and the failure's
// reason.
package unnamed;

import android.graphics.Bitmap;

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

    public ResultType getStatus() {
        return type;
    }
}
