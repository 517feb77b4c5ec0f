// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the video size.
package com.vallania.sdk.video.guava;

public final class ps {
    public final int a;
    public final int b;

    public ps(int width, int height) {
        this.a = width;
        this.b = height;
    }
}
