/*
 * A pull-style byte source: read appends bytes to a SegmentBuffer, timeout returns its IoTimeout,
 * and close releases it. Only close declares IOException.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * Supplies bytes into a buffer: read moves up to byteCount bytes into sink and returns how many,
 * or -1 at the end. Like DataSink, read declares no checked exception.
 */
public interface Source extends Closeable {
    long read(SegmentBuffer sink, long byteCount);

    IoTimeout timeout();

    @Override
    void close() throws IOException;
}
