// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the load control holder.
package com.vallania.sdk.video.exo;

import com.vallania.sdk.video.guava.o6;

public class o {
    public final o6 loadControl;

    public o(o6 loadControl) {
        this.loadControl = loadControl;
    }
}
