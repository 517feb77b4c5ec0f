/*
 * Declares the operations that a strongly held bitmap cache, keyed by the image library's cache
 * keys, offers its owner.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Map;

import coil.memory.MemoryCache;

/**
 * An image memory cache that holds its entries strongly: it stores a bitmap with its extras under a
 * key, looks a key up (null when it misses) and trims itself to the given level.
 */
public interface StrongCache {
    void store(MemoryCache.Key key, Bitmap bitmap, Map<?, ?> extras);

    CachedValue lookup(MemoryCache.Key key);

    void onTrim(int level);
}
