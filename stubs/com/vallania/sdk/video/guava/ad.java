// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the HTTP data source exception.
package com.vallania.sdk.video.guava;

import java.io.IOException;

public class ad extends IOException {
    public ad(String message) {
        super(message);
    }
}
