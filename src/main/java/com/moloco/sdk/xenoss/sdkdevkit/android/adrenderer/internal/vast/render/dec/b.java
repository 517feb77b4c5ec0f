/*
 * Keeps an end card's creative, parameters and services, plus three pieces of shared state:
 * display tracking f, the privacy icon flow inside k, and the event flow e, with d_3 as the scope
 * its coroutines run in. The one-argument constructor takes the scope from the caller and leaves
 * every other field null or 0. The public full constructor makes a new scope on the main
 * dispatcher. reset clears only the icon state, so the replayed event in e and the tracking in f
 * survive it.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec;

import android.content.Context;

import com.moloco.sdk.internal.services.events.EventService;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c1;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.p1;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * The renderer of a VAST ad's end card (DEC). When it is shown (a coroutine of
 * MultiCaseCoroutine, case 19) its display tracking goes out once and it reports DisplayStarted
 * on e, from a coroutine in its scope d_3.
 */
public final class b implements com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionController {
    /** Its display tracking: the tracker f and the URLs c still to be sent (null once sent). */
    public static final class Tracking {
        public p1 f;
        public List<String> c;
    }

    /**
     * Made with the renderer, so f is never null. Its fields start null and nothing here
     * synchronises them.
     */
    public final Tracking f = new Tracking();

    /** The state of its VAST privacy icon (i). */
    public static final class IconHolder {
        public final kotlinx.coroutines.flow.MutableStateFlow<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.r> i =
                kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.r(null, null));
    }
    /**
     * Supplied by the caller in the one-argument constructor, or created on Dispatchers.Main by
     * the public constructor.
     */
    public final CoroutineScope d_3;
    /** The events it reports (an a each); the latest is kept for a watcher that comes later. */
    public final MutableSharedFlow e = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);

    /** The video's render parameters and what shows them, when made for a VAST ad. */
    public final Object params;
    /**
     * Delay value, stored as given.
     */
    public final int skipOffset;
    /** The end card creative, the content that its container shows, when made for a VAST ad. */
    public final Object i;
    /** The value that its container hands on with the content; set by nothing yet. */
    public Object j;
    /** Its VAST privacy icon (k.i), none at the start. */
    public final IconHolder k = new IconHolder();
    public final Context context;
    public final EventService eventService;
    public final c1 resources;
    public final k installHandler;

    /**
     * For callers that bring their own scope. Input, params, context, services and handlers all
     * stay null, and skipOffset is 0.
     */
    public b(CoroutineScope scope) {
        this(scope, null, null, 0, null, null, null, null);
    }

    /** The end card of a VAST ad, whose events come from the main thread. */
    public b(Object input, Object params, int skipOffset, Context context, EventService eventService, c1 resources, k installHandler) {
        this(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), input, params, skipOffset, context, eventService, resources, installHandler);
    }

    /**
     * Both public constructors end up here, so the field set is the same whichever one is used.
     */
    private b(CoroutineScope scope, Object input, Object params, int skipOffset, Context context, EventService eventService,
            c1 resources, k installHandler) {
        this.d_3 = scope;
        this.i = input;
        this.params = params;
        this.skipOffset = skipOffset;
        this.context = context;
        this.eventService = eventService;
        this.resources = resources;
        this.installHandler = installHandler;
    }

    public void onVastPrivacyIconDisplayed() {
    }

    public void onVastPrivacyIconClick() {
    }

    /** Puts the end card back to its start: no privacy icon. */
    @Override
    public final void reset() {
        // Writes a fresh empty value, built the same way as the one IconHolder starts with.
        k.i.setValue(new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.r(null, null));
    }
}
