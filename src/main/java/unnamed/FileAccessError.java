/*
 * An IOException that names the file, an optional second file and a reason in its message.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * A file or directory that could not be accessed, with the other file involved (may be null) and
 * the reason. The last two constructor arguments are the compiled defaults mask and marker.
 */
public final class FileAccessError extends IOException {
    public final File file;
    public final File other;
    public final String reason;

    /**
     * defaultsMask and marker are neither read nor stored.
     */
    public FileAccessError(File file, File other, String reason, int defaultsMask, Object marker) {
        // Example: file a, other b and reason denied give "a -> b: denied"; a null other or reason
        // drops that part, so a file alone gives just "a".
        super(file + (other != null ? " -> " + other : "") + (reason != null ? ": " + reason : ""));
        this.file = file;
        this.other = other;
        this.reason = reason;
    }
}
