// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the audio focus manager.
package com.vallania.sdk.video.exo;

public final class g {
    /** With focus always granted: 1 (play) when playWhenReady, else 0. */
    public int a(int playerState, boolean playWhenReady) {
        return playWhenReady ? 1 : 0;
    }
}
