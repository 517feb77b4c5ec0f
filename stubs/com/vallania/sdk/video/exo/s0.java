// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the media item builder.
package com.vallania.sdk.video.exo;

import android.net.Uri;

public final class s0 {
    public Uri b;

    public g1 a() {
        // A null b still yields a Local here, unlike the library's builder.
        return new g1(b);
    }
}
