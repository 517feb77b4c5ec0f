/*
 * write takes byteCount bytes from the given buffer; flush and close narrow the inherited
 * signatures so call sites need no catch.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

/**
 * Receives bytes moved out of a buffer. Like the Kotlin I/O code it comes from, it declares no
 * checked exceptions; an IOException still passes through.
 */
public interface DataSink extends Closeable, Flushable {
    void write(SegmentBuffer source, long byteCount);

    @Override
    void flush();

    @Override
    void close();

    IoTimeout timeout();
}
