// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the fragmented MP4 extractor.
package com.vallania.sdk.video.guava;

public final class vf implements za {
    @Override
    public boolean a(byte[] head) {
        return head.length >= 8 && ((head[4] == 'm' && head[5] == 'o' && head[6] == 'o' && head[7] == 'f') || (head[4] == 's' && head[5] == 't' && head[6] == 'y' && head[7] == 'p'));
    }
}
