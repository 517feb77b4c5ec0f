// Stands in for the Vungle SDK's file utility (not served, shrunk name a): the object input stream that its
// cache files are read through, and the provider interface that hands one out.
package com.vungle.ads.internal.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public final class FileUtility {
    /** Gives the object input stream to read a cache file through. */
    public interface ObjectInputStreamProvider {
        ObjectInputStream provideObjectInputStream(InputStream inputStream) throws IOException;
    }

    public static ObjectInputStream a(InputStream inputStream) throws IOException {
        return new ObjectInputStream(inputStream);
    }

    private FileUtility() {
    }
}
