/*
 * A static helper that opens files as NIO channels.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.WritableByteChannel;

/**
 * Opens files as channels.
 */
public final class FileChannels {
    private FileChannels() {
    }

    /** A channel that writes the file from its start, creating it or emptying it first. */
    public static WritableByteChannel openWriteChannel(File file) throws IOException {
        // The stream is not kept, so closing the returned channel closes the file. A missing
        // parent folder makes FileOutputStream throw FileNotFoundException.
        return new FileOutputStream(file).getChannel();
    }
}
