// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the ADTS extractor.
package com.vallania.sdk.video.guava;

public final class x2 implements za {
    @Override
    public boolean a(byte[] head) {
        return head.length >= 2 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xF6) == 0xF0;
    }
}
