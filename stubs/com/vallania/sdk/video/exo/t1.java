// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the playback exception.
package com.vallania.sdk.video.exo;

public class t1 extends Exception {
    /** The error code. */
    public final int a;

    public t1(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.a = errorCode;
    }
}
