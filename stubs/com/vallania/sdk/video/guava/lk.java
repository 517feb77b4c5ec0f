// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the progressive media extractor factory.
package com.vallania.sdk.video.guava;

public interface lk {
    ck a(Object playerId);
}
