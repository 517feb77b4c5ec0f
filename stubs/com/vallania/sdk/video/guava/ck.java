// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): a progressive media extractor.
package com.vallania.sdk.video.guava;

public interface ck {
    za[] a();
}
