/*
 * Holds one file as the cache directory; nothing here checks that it exists.
 */
package unnamed;

import java.io.File;

/**
 * The directory that a disk cache keeps its journal and entries in.
 */
public final class CacheDirectory {
    public final File file;

    public CacheDirectory(File file) {
        this.file = file;
    }
}
