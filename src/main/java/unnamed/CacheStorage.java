package unnamed;

/**
 * The storage that a disk cache's directory lives on: the device's file system.
 */
public class CacheStorage {
}
