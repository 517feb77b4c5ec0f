// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the data source factory.
package com.vallania.sdk.video.guava;

public interface c6 {
    String a();
}
