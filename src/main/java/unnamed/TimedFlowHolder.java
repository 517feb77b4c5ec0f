package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TimedFlowHolder {
    public final CacheDirectory directory;
    public final DiskLruCache cache;

    /**
     * Keeps the directory alongside the disk cache built on it with maxSize.
     */
    public TimedFlowHolder(long maxSize, CacheDirectory directory, CacheStorage origin, CoroutineDispatcher dispatcher) {
        this.directory = directory;
        this.cache = new DiskLruCache(maxSize, directory, origin, dispatcher);
    }
}
