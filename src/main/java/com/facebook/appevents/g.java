/*
 * Wraps a byte stream for object reading. The ObjectInputStream constructor reads the stream
 * header at once, so an empty or corrupt stream throws IOException here.
 */
package com.facebook.appevents;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * The object stream that the persisted app events are read back through.
 */
public final class g extends ObjectInputStream {
    public g(InputStream inputStream) throws IOException {
        super(inputStream);
    }
}
