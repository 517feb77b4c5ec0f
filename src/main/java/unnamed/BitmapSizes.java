/*
 * Wraps Bitmap.getAllocationByteCount, which can exceed getByteCount when a reused bitmap keeps a
 * larger buffer.
 */
package unnamed;

import android.graphics.Bitmap;

/** Sizes of bitmaps in memory. */
public final class BitmapSizes {
    private BitmapSizes() {}

    /** The bytes that the bitmap's pixels take, reused memory included. */
    public static int allocationByteCount(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }
}
