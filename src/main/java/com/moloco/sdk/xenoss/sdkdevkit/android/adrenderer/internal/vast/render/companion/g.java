package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.p1;

import java.util.ArrayList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The renderer of a VAST ad's companion (the card shown beside or after the video).
 */
public final class g {
    /**
     * The size the companion's view was last laid out at, in density-independent pixels (width,
     * then height); null until it is laid out.
     */
    public com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g j;

    /**
     * Its tracking when it is shown: the tracker a and the URLs d that are still to be sent (null
     * once sent, so they go out once).
     */
    public static final class Tracking {
        public p1 a;
        public ArrayList<String> d;
    }

    public final Tracking k = new Tracking();

    /** The last event it reported (a c), null before the first. */
    public final MutableStateFlow lastEvent = StateFlowKt.MutableStateFlow(null);

    /** Reports an event of the companion to those that watch lastEvent. */
    public final void a(c event) {
        lastEvent.setValue(event);
    }
}
