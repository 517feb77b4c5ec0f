// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the set-media-sources message.
package com.vallania.sdk.video.exo;

import com.vallania.sdk.video.guava.lm;

import java.util.List;

public final class d0 {
    public final List holders;
    public final lm shuffleOrder;
    public final int startIndex;
    public final long startPositionUs;

    public d0(List holders, lm shuffleOrder, int startIndex, long startPositionUs) {
        this.holders = holders;
        this.shuffleOrder = shuffleOrder;
        this.startIndex = startIndex;
        this.startPositionUs = startPositionUs;
    }
}
