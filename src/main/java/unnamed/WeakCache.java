/*
 * set stores a new Entry for each key in a plain HashMap, replacing any earlier entry for that
 * key.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import coil.memory.MemoryCache;

/**
 * An image memory cache that holds its bitmaps weakly: an entry stays only while something else
 * holds its bitmap, with its extras and its size in bytes.
 */
public final class WeakCache {
    public static final class Entry {
        /**
         * Once the bitmap is collected, get() yields null, while the entry with its extras and
         * size stays in the map.
         */
        public final WeakReference<Bitmap> bitmap;
        public final Map<?, ?> extras;
        public final int size;

        Entry(Bitmap bitmap, Map<?, ?> extras, int size) {
            this.bitmap = new WeakReference<>(bitmap);
            this.extras = extras;
            this.size = size;
        }
    }

    /**
     * Not synchronized, so callers must keep access on one thread or lock around it.
     */
    public final Map<MemoryCache.Key, Entry> entries = new HashMap<>();

    public void set(MemoryCache.Key key, Bitmap bitmap, Map<?, ?> extras, int size) {
        entries.put(key, new Entry(bitmap, extras, size));
    }
}
