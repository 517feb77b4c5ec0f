package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The renderer of a VAST ad's linear part (the video).
 */
public final class g {
    /** Its controls, with the buttons drawn over the video. */
    public final LinearControls y = new LinearControls();

    /** The last event it reported (a c), null before the first. */
    public final MutableStateFlow lastEvent = StateFlowKt.MutableStateFlow(null);

    /** Reports an event of the video to those that watch lastEvent. */
    public final void a(c event) {
        lastEvent.setValue(event);
    }
}
