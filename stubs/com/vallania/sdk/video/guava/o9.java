// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the DRM session manager.
package com.vallania.sdk.video.guava;

public class o9 {
    /** No DRM: the only manager this stand-in has. */
    public static final o9 a = new o9();
}
