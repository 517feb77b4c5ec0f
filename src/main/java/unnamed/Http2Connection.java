/*
 * a is the one way the connection ends. isShutdown is read and set under the connection's lock, so
 * only the first call sends GOAWAY, while every call closes the writer. Once the writer is closed,
 * FrameWriter refuses any further frame.
 */
package unnamed;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * An HTTP/2 connection's outgoing side: x writes its frames, z holds the ids of the pushed streams
 * whose requests are still open, and a fails the connection.
 */
public final class Http2Connection {
    public final FrameWriter x;
    public final Set<Integer> z = new LinkedHashSet<>();
    public boolean isShutdown;

    public Http2Connection(FrameWriter writer) {
        this.x = writer;
    }

    /**
     * Fails the connection: tells the peer why with one GOAWAY frame carrying connectionCode (a
     * second failure sends none), then closes the writer. The streams' code, streamCode, is for
     * the open streams, which this side does not keep.
     */
    public void a(int connectionCode, int streamCode, IOException cause) {
        synchronized (this) {
            if (!isShutdown) {
                isShutdown = true;
                try {
                    // Reports 0 as the last stream this side handled.
                    x.goAway(0, connectionCode);
                } catch (IOException ignored) {
                    // The peer is unreachable: closing below is all that is left.
                }
            }
        }
        // Runs outside the lock and on every call, whether or not GOAWAY was sent.
        try {
            x.close();
        } catch (IOException ignored) {
        }
    }
}
