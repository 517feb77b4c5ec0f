// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): one event handed to each listener of a set.
package com.vallania.sdk.video.guava;

public interface we {
    void a_5(Object listener);
}
