/*
 * Every frame method holds the object's lock from header to flush, so frames written from several
 * threads never interleave. frameHeader does the closed check before its first byte, so a refused
 * write leaves nothing half-written on the stream.
 */
package unnamed;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes HTTP/2 frames: a 9-byte header (24-bit length, type, flags, 31-bit stream id) and the
 * payload. i writes a PING, j a RST_STREAM; each is flushed at once. Writing after close fails.
 */
public final class FrameWriter implements Closeable {
    private static final int TYPE_RST_STREAM = 0x3;
    private static final int TYPE_PING = 0x6;
    private static final int TYPE_GOAWAY = 0x7;
    private static final int TYPE_WINDOW_UPDATE = 0x8;
    private static final int FLAG_ACK = 0x1;

    private final DataOutputStream out;
    private boolean closed;

    public FrameWriter(OutputStream out) {
        this.out = new DataOutputStream(out);
    }

    /** A PING frame with the two payload words; ack marks it as the answer to the peer's ping. */
    public synchronized void i(boolean ack, int payload1, int payload2) throws IOException {
        // The 8-byte PING payload is the two words, each written big-endian.
        frameHeader(0, 8, TYPE_PING, ack ? FLAG_ACK : 0);
        out.writeInt(payload1);
        out.writeInt(payload2);
        out.flush();
    }

    /** A RST_STREAM frame that ends streamId with errorCode. */
    public synchronized void j(int streamId, int errorCode) throws IOException {
        frameHeader(streamId, 4, TYPE_RST_STREAM, 0);
        out.writeInt(errorCode);
        out.flush();
    }

    /** A GOAWAY frame: the last stream this side handled and why the connection ends. */
    public synchronized void goAway(int lastGoodStreamId, int errorCode) throws IOException {
        frameHeader(0, 8, TYPE_GOAWAY, 0);
        out.writeInt(lastGoodStreamId);
        out.writeInt(errorCode);
        out.flush();
    }

    /** A WINDOW_UPDATE frame: streamId (0 for the whole connection) may receive increment more bytes. */
    public synchronized void sendWindowUpdate(int streamId, long increment) throws IOException {
        frameHeader(streamId, 4, TYPE_WINDOW_UPDATE, 0);
        out.writeInt((int) increment);
        out.flush();
    }

    private void frameHeader(int streamId, int length, int type, int flags) throws IOException {
        if (closed) {
            throw new IOException("closed");
        }
        // The 24-bit length goes out big-endian, one byte at a time; length 8 is written as 00 00
        // 08.
        out.writeByte((length >>> 16) & 0xff);
        out.writeByte((length >>> 8) & 0xff);
        out.writeByte(length & 0xff);
        out.writeByte(type & 0xff);
        out.writeByte(flags & 0xff);
        // The mask clears the reserved top bit, so even -1 is written as 0x7FFFFFFF.
        out.writeInt(streamId & 0x7fffffff);
    }

    @Override
    public synchronized void close() throws IOException {
        // closed is set first, so a write that was waiting for the lock sees it and fails instead
        // of writing to the closed stream.
        closed = true;
        out.close();
    }
}
