/*
 * Keeps a companion creative and the services it needs, and publishes what happened to the
 * companion as state. Callers report through a(c), which writes to lastEvent, and reset puts
 * lastEvent back to null so the next a(c) is seen again. The Tracking in k and the laid-out size
 * in j are plain mutable fields with no locking, so other code reads and writes them directly.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion;

import android.content.Context;

import com.moloco.sdk.internal.services.events.EventService;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c1;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.p1;

import java.util.ArrayList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The renderer of a VAST ad's companion (the card shown beside or after the video).
 */
public final class g implements CompanionController {
    /** The companion creative, when it is made for a VAST ad, and what shows it. */
    public final Object input;
    /**
     * Delay value, stored as given and never checked here.
     */
    public final int skipOffset;
    public final Context context;
    public final EventService eventService;
    public final c1 resources;
    public final boolean shouldPauseOnClick;
    public final k installHandler;

    /**
     * Every field is left null, 0 or false, so this form holds no creative or services.
     */
    public g() {
        this(null, 0, null, null, null, false, null);
    }

    public g(Object input, int skipOffset, Context context, EventService eventService, c1 resources,
            boolean shouldPauseOnClick, k installHandler) {
        this.input = input;
        this.skipOffset = skipOffset;
        this.context = context;
        this.eventService = eventService;
        this.resources = resources;
        this.shouldPauseOnClick = shouldPauseOnClick;
        this.installHandler = installHandler;
    }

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

    /**
     * Made once with the renderer, so k is never null, though its own fields start null.
     */
    public final Tracking k = new Tracking();

    /** The last event it reported (a c), null before the first. */
    public final MutableStateFlow lastEvent = StateFlowKt.MutableStateFlow(null);

    /** Reports an event of the companion to those that watch lastEvent. */
    public final void a(c event) {
        // StateFlow skips equal values, so calling a(c.a) twice in a row notifies collectors once,
        // unless reset runs between the calls.
        lastEvent.setValue(event);
    }

    /** Puts the companion back to its start: no event reported yet. */
    @Override
    public final void reset() {
        // Putting null back lets a later a(c.a) count as a change and reach collectors again.
        lastEvent.setValue(null);
    }
}
