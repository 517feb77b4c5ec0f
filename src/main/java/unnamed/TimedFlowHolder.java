/*
 * Pairs a cache directory with a disk cache created over it from the given maximum size, origin
 * storage and dispatcher; the constructor passes on any IOException raised while creating the
 * cache.
 */
package unnamed;

import java.io.IOException;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TimedFlowHolder {
    public final CacheDirectory directory;
    public final DiskCache cache;

    public TimedFlowHolder(long maxSize, CacheDirectory directory, CacheStorage origin, CoroutineDispatcher dispatcher) throws IOException {
        this.directory = directory;
        this.cache = new DiskCache(maxSize, directory, origin, dispatcher);
    }
}
