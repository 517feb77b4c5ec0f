// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): a media source.
package com.vallania.sdk.video.guava;

import com.vallania.sdk.video.exo.g1;

public abstract class f3 {
    /** The source's timeline: one window. */
    public pf o = new pf(1);
    public final g1 mediaItem;

    protected f3(g1 mediaItem) {
        this.mediaItem = mediaItem;
    }

    /** The extractors to read the item with. */
    public abstract za[] extractors();
}
