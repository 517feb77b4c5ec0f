// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the default load control.
package com.vallania.sdk.video.guava;

public final class o6 {
    public final long bufferForPlaybackMs = 2500L;
}
