// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): a playlist entry's snapshot: its uid and timeline.
package com.vallania.sdk.video.exo;

import com.vallania.sdk.video.guava.pf;

public final class z {
    public final Object uid;
    public final pf timeline;

    public z(Object uid, pf timeline) {
        this.uid = uid;
        this.timeline = timeline;
    }
}
