/*
 * Copies a channel into another through one 8192-byte buffer.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;

/**
 * Copies one channel into another.
 */
public final class ChannelCopying {
    private ChannelCopying() {
    }

    /**
     * Copies everything that source gives until its end into target, then closes both (also when
     * the copy fails); returns the number of bytes copied.
     */
    public static long copyTo(ReadableByteChannel source, WritableByteChannel target) throws IOException {
        long copied = 0;
        // Try-with-resources closes target, then source, also on failure; a failure to close is
        // suppressed under the copy's own exception.
        try (ReadableByteChannel in = source; WritableByteChannel out = target) {
            ByteBuffer buffer = ByteBuffer.allocate(8192);
            while (in.read(buffer) != -1) {
                buffer.flip();
                // write may take only part of the buffer, so this loops until the buffer is
                // drained before the next read.
                while (buffer.hasRemaining()) {
                    copied += out.write(buffer);
                }
                buffer.clear();
            }
        }
        return copied;
    }
}
