// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the player builder.
package com.vallania.sdk.video.exo;

import android.content.Context;

public final class v {
    public final Context context;
    public final q renderersFactory;
    public o loadControl;
    /** Set once the player is built. */
    public boolean r;

    public v(Context context, q renderersFactory) {
        this.context = context;
        this.renderersFactory = renderersFactory;
    }

    public v b(o loadControl) {
        // No check that the player is not yet built, unlike the library's builder.
        this.loadControl = loadControl;
        return this;
    }
}
