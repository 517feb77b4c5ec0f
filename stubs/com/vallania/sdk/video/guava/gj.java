// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the Matroska extractor.
package com.vallania.sdk.video.guava;

public final class gj implements za {
    @Override
    public boolean a(byte[] head) {
        // Only four leading bytes are tested here, unlike the library's fuller sniff.
        return head.length >= 4 && (head[0] & 0xFF) == 0x1A && (head[1] & 0xFF) == 0x45 && (head[2] & 0xFF) == 0xDF && (head[3] & 0xFF) == 0xA3;
    }
}
