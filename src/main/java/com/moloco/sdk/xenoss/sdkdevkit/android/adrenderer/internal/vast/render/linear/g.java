/*
 * Keeps a linear ad's input, flags and services, and exposes playback state as flows the player
 * reads: progress m, mute k and icon v. The media source q is worked out once in the constructor.
 * The player's callbacks write back into those flows: onMuteChange sets k, onProgress sets m, and
 * onReplay sets m back to its start value. Events go through a(c) into lastEvent, and nothing in
 * this class sets lastEvent back to null.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear;

import android.content.Context;

import com.moloco.sdk.internal.services.events.EventService;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c1;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.r;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.u;


import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The renderer of a VAST ad's linear part (the video). Its player composable reads the playback
 * progress (m), the mute state (k) and the VAST icon (v), plays the media (q, from the fetched file
 * when there is one) and reports back through the calls below.
 */
public final class g {
    public final a.Linear input;
    public final boolean shouldPauseOnClick;
    public final Boolean shouldPauseOnClickOverride;
    public final int skipOffset;
    public final boolean inlineInstallEnabled;
    public final boolean installButtonShown;
    public final Context context;
    public final EventService eventService;
    public final c1 resources;
    public final k installHandler;

    /**
     * Starts at new u(true), the same value onReplay writes, so a replay returns m to its initial
     * state.
     */
    public final MutableStateFlow<u> m = StateFlowKt.MutableStateFlow(new u(true));
    /**
     * Starts false. StateFlow drops equal writes, so reporting the same mute state twice reaches
     * collectors once.
     */
    public final MutableStateFlow<Boolean> k = StateFlowKt.MutableStateFlow(false);
    public final MutableStateFlow<r> v = StateFlowKt.MutableStateFlow(new r(null, null));
    public final String q;
    /**
     * Fixed at true for every instance.
     */
    public final boolean p = true;

    public g() {
        // Input is null, so q is null as well.
        this(null, false, null, 0, false, false, null, null, null, null);
    }

    public g(a.Linear input, boolean shouldPauseOnClick, Boolean shouldPauseOnClickOverride, int skipOffset,
            boolean inlineInstallEnabled, boolean installButtonShown, Context context, EventService eventService,
            c1 resources, k installHandler) {
        this.input = input;
        this.shouldPauseOnClick = shouldPauseOnClick;
        this.shouldPauseOnClickOverride = shouldPauseOnClickOverride;
        this.skipOffset = skipOffset;
        this.inlineInstallEnabled = inlineInstallEnabled;
        this.installButtonShown = installButtonShown;
        this.context = context;
        this.eventService = eventService;
        this.resources = resources;
        this.installHandler = installHandler;
        // The fetched file's absolute path wins when input.file is set; otherwise input.c is used;
        // with no input, q is null. This is computed once, so changing input.file afterwards does
        // not update q.
        this.q = input == null ? null : (input.file != null ? input.file.getAbsolutePath() : input.c);
    }

    /** The video is on screen. */
    public void onStart() {
    }

    public void onError(Object error) {
    }

    public void onMuteChange(boolean mute) {
        k.setValue(mute);
    }

    /** The player's playback progress. */
    public void onProgress(Object value) {
        // Only u values reach m; null and any other type are dropped without an error.
        if (value instanceof u) {
            m.setValue((u) value);
        }
    }

    /** Plays the video again from the start. */
    public void onReplay() {
        m.setValue(new u(true));
    }

    public void onVastPrivacyIconDisplayed() {
    }

    public void onVastPrivacyIconClick() {
    }

    /** Its controls, with the buttons drawn over the video. */
    public final LinearControls y = new LinearControls();

    /** The last event it reported (a c), null before the first. */
    public final MutableStateFlow lastEvent = StateFlowKt.MutableStateFlow(null);

    /** Reports an event of the video to those that watch lastEvent. */
    public final void a(c event) {
        // StateFlow conflation means reporting c.c twice in a row notifies collectors once.
        lastEvent.setValue(event);
    }
}
