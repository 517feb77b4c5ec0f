// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): a listener of l9 events with a code.
package com.vallania.sdk.video.guava;

public interface k9 {
    void a(l9 event, int code);
}
