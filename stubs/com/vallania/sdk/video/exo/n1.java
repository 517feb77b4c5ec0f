// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): a listener of indexed pair events.
package com.vallania.sdk.video.exo;

import android.util.Pair;

public interface n1 {
    void a(Pair pair, int code);
}
