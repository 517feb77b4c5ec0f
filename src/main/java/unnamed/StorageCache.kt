package unnamed

import android.util.LruCache

/**
 * Keeps the most recently used stored values in memory, up to maxSize of them.
 */
class StorageCache(maxSize: Int) : LruCache<String, Any>(maxSize)
