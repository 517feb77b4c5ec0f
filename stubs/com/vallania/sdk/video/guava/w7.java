// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the DRM session manager provider.
package com.vallania.sdk.video.guava;

import com.vallania.sdk.video.exo.x0;

public final class w7 {
    private w7() {
    }

    /** DRM is not supported: the plain manager. */
    public static o9 a(x0 configuration) {
        // The configuration is ignored here.
        return o9.a;
    }
}
