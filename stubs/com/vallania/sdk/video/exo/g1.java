// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): a media item.
package com.vallania.sdk.video.exo;

import android.net.Uri;

public final class g1 {
    /** The local configuration: the URI and the DRM configuration (none here). */
    public static final class Local {
        public final Uri uri;
        public final x0 c;

        Local(Uri uri, x0 drm) {
            this.uri = uri;
            this.c = drm;
        }
    }

    public final Local b;

    g1(Uri uri) {
        this.b = new Local(uri, null);
    }
}
