// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the default data source factory, with the player's user agent.
package com.vallania.sdk.video.guava;

import android.content.Context;

public final class j7 implements c6 {
    private final String userAgent;

    public j7(Context context, String userAgent) {
        // The context is ignored here; the library's factory uses it.
        this.userAgent = userAgent;
    }

    @Override
    public String a() {
        return userAgent;
    }
}
