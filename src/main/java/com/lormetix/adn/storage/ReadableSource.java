/*
 * Extending Closeable lets callers use try-with-resources; getName returns a label chosen by the
 * implementation, not necessarily a path.
 */
package com.lormetix.adn.storage;

import java.io.Closeable;
import java.io.IOException;

/**
 * Bytes read in order from an opened source; read answers -1 at the end.
 */
public interface ReadableSource extends Closeable {
    String getName();

    long length() throws IOException;

    int read(byte[] buffer, int offset, int length) throws IOException;
}
