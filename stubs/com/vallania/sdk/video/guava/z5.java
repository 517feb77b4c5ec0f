// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the cue group.
package com.vallania.sdk.video.guava;

public final class z5 {
    public final dl cues;

    public z5(dl cues) {
        this.cues = cues;
    }
}
