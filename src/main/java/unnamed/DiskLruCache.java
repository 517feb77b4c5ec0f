package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A disk cache of at most maxSize bytes, opened in a cache directory: its journal and entries are
 * the DiskCache in that directory. It keeps the storage and the dispatcher for its clean-ups that
 * it was built with.
 */
public final class DiskLruCache {
    public final DiskCache cache;
    public final CacheStorage storage;
    public final CoroutineDispatcher cleanupDispatcher;

    public DiskLruCache(long maxSize, CacheDirectory directory, CacheStorage storage, CoroutineDispatcher cleanupDispatcher) {
        try {
            this.cache = new DiskCache(directory.file, maxSize);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        this.storage = storage;
        this.cleanupDispatcher = cleanupDispatcher;
    }
}
