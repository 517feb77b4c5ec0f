// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the HTTP status exception.
package com.vallania.sdk.video.guava;

public class cd extends ad {
    public final int d;

    public cd(int responseCode) {
        super("Response code: " + responseCode);
        this.d = responseCode;
    }
}
