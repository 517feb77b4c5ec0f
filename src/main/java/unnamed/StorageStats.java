/*
 * Two final byte counts fixed at construction; with usedBytes 600 and maxBytes 1000, 400 bytes
 * remain.
 */
package unnamed;

/** The event store's size: bytes used and the most it may use. */
public final class StorageStats implements ConfigSource {
    public final long usedBytes;
    public final long maxBytes;

    public StorageStats(long usedBytes, long maxBytes) {
        this.usedBytes = usedBytes;
        this.maxBytes = maxBytes;
    }
}
