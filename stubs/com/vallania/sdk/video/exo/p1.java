// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): a playlist entry: its source and uid.
package com.vallania.sdk.video.exo;

import com.vallania.sdk.video.guava.f3;

public final class p1 {
    public final f3 a;
    public final Object b = new Object();
    public final boolean lazy;

    public p1(f3 source, boolean lazy) {
        this.a = source;
        this.lazy = lazy;
    }
}
