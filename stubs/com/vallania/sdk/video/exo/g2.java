// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the playlist timeline.
package com.vallania.sdk.video.exo;

import com.vallania.sdk.video.guava.lm;

import java.util.List;

public final class g2 extends s2 {
    public final int h;
    public final lm shuffleOrder;

    public g2(List<z> snapshots, lm shuffleOrder) {
        super(snapshots.size());
        this.h = snapshots.size();
        this.shuffleOrder = shuffleOrder;
    }

    /** The first window index, or -1 when empty. */
    public int a(boolean shuffle) {
        if (h == 0) {
            return -1;
        }
        return shuffle && shuffleOrder.b.length > 0 ? shuffleOrder.b[0] : 0;
    }
}
