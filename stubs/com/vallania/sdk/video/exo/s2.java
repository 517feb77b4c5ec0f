// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): a timeline.
package com.vallania.sdk.video.exo;

public class s2 {
    /** A period of the timeline: c is its window index. */
    public static final class Period {
        public int c;
    }

    public final int windows;

    public s2(int windows) {
        this.windows = windows;
    }

    public boolean c() {
        return windows == 0;
    }

    public Period a(Object uid, Period period) {
        // uid is ignored here; the library looks up that period's window.
        period.c = 0;
        return period;
    }
}
