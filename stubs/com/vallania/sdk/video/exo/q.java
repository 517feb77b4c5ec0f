// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the default renderers factory.
package com.vallania.sdk.video.exo;

import android.content.Context;

public final class q {
    public final Context context;
    /** Extension renderer mode: 2 prefers software decoders. */
    public int c;
    /** Whether decoders may fall back to others. */
    public boolean d;

    public q(Context context) {
        this.context = context;
    }
}
