// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the player's playback exception, with its kind (0 source, 1 renderer, 2 unexpected, 3 remote).
package com.vallania.sdk.video.exo;

public class t extends t1 {
    public final int h;

    public t(int type, int errorCode, Throwable cause) {
        super(cause == null ? "Playback error" : cause.getMessage(), cause, errorCode);
        this.h = type;
    }
}
