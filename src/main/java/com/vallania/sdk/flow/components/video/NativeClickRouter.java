/*
 * Dispatches a native video's clicks by the action code given at construction.
 */
package com.vallania.sdk.flow.components.video;

import android.view.View;

/**
 * The clicks of a native video by control: 0 the app's clickable views and 2 the video go to the
 * ad, 1 the volume control plays the video again.
 */
public final class NativeClickRouter implements View.OnClickListener {
    public final NativeVideoContainer container;
    public final int action;

    public NativeClickRouter(NativeVideoContainer container, int action) {
        this.container = container;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action == 1) {
            container.onReplayClick(v);
        } else {
            container.onPlayerClick(v);
        }
    }
}
