/*
 * Both methods lock on the cache, so threads can put and get at the same time. Putting a URL again
 * replaces its bitmap, and nothing removes entries.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * The in-app notifications' images, kept in memory by URL.
 */
public final class InAppImageCache {
    private final Map<String, Bitmap> bitmaps = new HashMap<>();

    public synchronized void putBitmap(String url, Bitmap bitmap) {
        bitmaps.put(url, bitmap);
    }

    /** The image kept for the URL, or null. */
    public synchronized Bitmap getBitmap(String url) {
        return bitmaps.get(url);
    }
}
