// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the library's Util: the SDK level and time conversion.
package com.vallania.sdk.video.guava;

import android.os.Build;

public final class nr {
    public static final int a = Build.VERSION.SDK_INT;

    private nr() {
    }

    /** ms to us; the unset time stays unset. */
    public static long a(long timeMs) {
        // Unlike the library, this also scales Long.MIN_VALUE.
        return timeMs == Long.MIN_VALUE + 1 || timeMs == -9223372036854775807L ? timeMs : timeMs * 1000L;
    }
}
