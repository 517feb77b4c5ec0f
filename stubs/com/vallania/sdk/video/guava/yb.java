// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the MPEG-TS extractor.
package com.vallania.sdk.video.guava;

public final class yb implements za {
    @Override
    public boolean a(byte[] head) {
        // Only one sync byte; the library checks several.
        return head.length >= 1 && (head[0] & 0xFF) == 0x47;
    }
}
