// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): an extractor: recognises its container from the file's first bytes and reads the duration.
package com.vallania.sdk.video.guava;

import java.io.File;

public interface za {
    /** Whether the file starts like this container. */
    boolean a(byte[] head);

    /** The duration in ms, or -1 when this extractor can't tell. */
    default long b(File file) {
        return -1L;
    }
}
