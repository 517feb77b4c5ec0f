/*
 * Serves as one of two sink kinds chosen by constructor. Kind 0 compresses written bytes with a
 * Deflater into a BufferingSink's buffer; kind 1 writes bytes unchanged to an HTTP/1 exchange's
 * sink behind its own forwarding timeout. Every public method switches on kind, and source and
 * sink hold the deflater and buffering sink for kind 0 but the exchange and timeout for kind 1.
 * For kind 0, write, flush and close all depend on deflate returning only once the deflater wants
 * more input.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.Deflater;

public final class CompressingSink implements DataSink {
    public boolean closed;
    public final int kind;
    public final Object source;
    public final Object sink;

    public CompressingSink(BufferingSink sink, Deflater deflater) {
        this.kind = 0;
        this.sink = sink;
        this.source = deflater;
    }

    public CompressingSink(Http1StreamCodec exchange) {
        this.kind = 1;
        this.source = exchange;
        this.sink = new DelegatingTimeout(((OutputSink) exchange.sink).timeout());
    }

    /**
     * Fills writable segments of the target buffer with compressed output until the deflater
     * produces nothing and needs input. Segments are 8192 bytes, so a segment with limit 8000
     * takes at most 192 bytes per pass. z selects a sync flush so that pending output is emitted.
     */
    public void deflate(boolean z) {
        Deflater deflater = (Deflater) this.source;
        BufferingSink bufferingSink = (BufferingSink) this.sink;
        SegmentBuffer buffer = bufferingSink.buffer;
        while (true) {
            BufferSegment segment = buffer.writableSegment(1);
            byte[] data = segment.data;
            int limit = segment.limit;
            int deflated;
            try {
                // Flush mode 2 is Deflater.SYNC_FLUSH.
                deflated = z ? deflater.deflate(data, limit, 8192 - limit, 2) : deflater.deflate(data, limit, 8192 - limit);
            } catch (NullPointerException e) {
                // Deflater signals use after end() with a NullPointerException, which is reported
                // here as an IOException.
                throw rethrow(new IOException("Deflater already closed", e));
            }
            if (deflated > 0) {
                segment.limit += deflated;
                buffer.size += deflated;
                bufferingSink.emitSegments();
            } else if (deflater.needsInput()) {
                // A segment taken only to receive output but left empty is unlinked and recycled,
                // so no empty segment stays in the buffer.
                if (segment.pos == segment.limit) {
                    buffer.head = segment.pop();
                    SegmentRecycler.recycle(segment);
                }
                return;
            }
        }
    }

    @Override
    public final void close() {
        Throwable failure = null;
        switch (this.kind) {
            case 0: {
                Deflater deflater = (Deflater) this.source;
                // Finishing, ending the deflater and closing the sink are each attempted even if
                // an earlier step fails; only the first failure is rethrown, after closed is set.
                if (!this.closed) {
                    try {
                        deflater.finish();
                        deflate(false);
                    } catch (Throwable e) {
                        failure = e;
                    }
                    try {
                        deflater.end();
                    } catch (Throwable e) {
                        if (failure == null) {
                            failure = e;
                        }
                    }
                    try {
                        ((BufferingSink) this.sink).close();
                    } catch (Throwable e) {
                        if (failure == null) {
                            failure = e;
                        }
                    }
                    this.closed = true;
                    break;
                } else {
                    return;
                }
            }
            default: {
                if (!this.closed) {
                    this.closed = true;
                    Http1StreamCodec exchange = (Http1StreamCodec) this.source;
                    DelegatingTimeout forwardingTimeout = (DelegatingTimeout) this.sink;
                    // The exchange's timeout is detached and its deadline and timeout cleared,
                    // then the exchange state is set to 3; a second close does nothing.
                    IoTimeout detached = forwardingTimeout.delegate;
                    forwardingTimeout.delegate = IoTimeout.NONE;
                    detached.clearDeadline();
                    detached.clearTimeout();
                    exchange.state = 3;
                    return;
                } else {
                    return;
                }
            }
        }
        if (failure != null) {
            throw rethrow(failure);
        }
    }

    @Override
    public final void write(SegmentBuffer buffer, long byteCount) {
        switch (this.kind) {
            case 0: {
                buffer.getClass();
                SizeKt.checkOffsetAndCount(buffer.size, 0L, byteCount);
                while (byteCount > 0) {
                    BufferSegment head = buffer.head;
                    head.getClass();
                    // Each pass compresses the unread part of the head segment, capped by
                    // byteCount. With byteCount 10000 and an 8192-byte head, the first pass takes
                    // 8192 and recycles the head; the second takes 1808 from the next segment.
                    int toDeflate = (int) Math.min(byteCount, head.limit - head.pos);
                    Deflater deflater = (Deflater) this.source;
                    byte[] data = head.data;
                    int pos = head.pos;
                    deflater.setInput(data, pos, toDeflate);
                    // deflate returns only when the deflater needs input, so the head's bytes are
                    // consumed before pos is advanced and the segment possibly recycled.
                    deflate(false);
                    buffer.size -= toDeflate;
                    byteCount -= toDeflate;
                    head.pos += toDeflate;
                    if (head.pos == head.limit) {
                        buffer.head = head.pop();
                        SegmentRecycler.recycle(head);
                    }
                }
                return;
            }
            default: {
                buffer.getClass();
                if (!this.closed) {
                    long size = buffer.size;
                    byte[] bytes = IoUtil.emptyBytes;
                    // Rejects a negative count, or one larger than the buffer, before any bytes
                    // are written.
                    if (byteCount < 0L || 0L > size || size < byteCount) {
                        throw new ArrayIndexOutOfBoundsException();
                    }
                    ((OutputSink) ((Http1StreamCodec) this.source).sink).write(buffer, byteCount);
                } else {
                    Failures.illegalState("closed");
                }
                return;
            }
        }
    }

    @Override
    public final void flush() {
        switch (this.kind) {
            case 0:
                // A sync flush forces out compressed bytes held inside the deflater before the
                // underlying sink is flushed.
                deflate(true);
                ((BufferingSink) this.sink).flush();
                return;
            default: {
                // Once closed, flush does nothing rather than failing, unlike write.
                if (!this.closed) {
                    ((OutputSink) ((Http1StreamCodec) this.source).sink).flush();
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final IoTimeout timeout() {
        switch (this.kind) {
            case 0:
                return ((BufferingSink) this.sink).delegate.timeout();
            default:
                return (DelegatingTimeout) this.sink;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return "DeflaterSink(" + ((BufferingSink) this.sink) + ')';
            default:
                return super.toString();
        }
    }

    // Throws any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
