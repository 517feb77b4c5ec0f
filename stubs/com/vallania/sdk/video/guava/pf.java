// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): a media source's timeline.
package com.vallania.sdk.video.guava;

import com.vallania.sdk.video.exo.s2;

public class pf extends s2 {
    public pf(int windows) {
        super(windows);
    }
}
