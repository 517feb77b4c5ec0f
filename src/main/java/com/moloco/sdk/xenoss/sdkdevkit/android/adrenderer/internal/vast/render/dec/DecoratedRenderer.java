/*
 * Builds an ad renderer that combines a VideoRenderer, a CompanionManager and an EventProcessor
 * from one RendererConfig. The constructor creates one main-dispatcher coroutine scope and hands
 * it to both the companion manager and the video renderer, so cancelling it in destroy stops work
 * started by either. Impression, click and close tracking go to the EventProcessor; start,
 * progress, complete and error tracking go into a TrackingState. State queries and reset are
 * forwarded to the companion manager.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec;

import android.content.Context;

import com.moloco.sdk.acm.eventprocessing.EventProcessor;
import com.moloco.sdk.internal.services.events.EventService;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.TrackingState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ResourceProvider;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.InlineInstallController;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RendererConfig;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.VastModel;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VideoRenderParams;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionController;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionManager;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VideoRenderer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderer;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

public final class DecoratedRenderer implements AdRenderer, CompanionController {
    public final InlineInstallController controller;

    public final CompanionManager companionManager;

    public final VideoRenderer videoRenderer;

    public final RendererConfig viewModelContext;

    public final EventProcessor eventProcessor;

    public final TrackingState trackingState;

    public final String adId;

    public final ContextScope scope;

    /**
     * Both event fields point at the same SharedFlowImpl, so anything emitted through
     * mutableEvents is what collectors of events receive.
     */
    public final SharedFlowImpl mutableEvents;

    public final SharedFlowImpl events;

    public DecoratedRenderer(RendererConfig viewModelContext, VideoRenderParams params, int wrapperIndex, Context context, EventService eventService, ResourceProvider resourceProvider, InlineInstallController controller) {
        // The getClass calls throw NullPointerException on a null argument before any field is
        // assigned; params and controller are not checked and may be null.
        viewModelContext.getClass();
        context.getClass();
        eventService.getClass();
        resourceProvider.getClass();
        this.viewModelContext = viewModelContext;
        this.controller = controller;
        // The scope runs on the main dispatcher, so coroutines launched in it by the companion
        // manager or video renderer run on the UI thread.
        ContextScope scope = this.scope = (ContextScope) CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher);
        this.companionManager = new CompanionManager(wrapperIndex, scope);
        // listOfNotNull turns each single tracking value into a one-element list, or an empty list
        // when that value is null.
        this.eventProcessor = new EventProcessor(eventService, CollectionsKt.listOfNotNull(viewModelContext.impressionTracking), CollectionsKt.listOfNotNull(viewModelContext.clickTracking), CollectionsKt.listOfNotNull(viewModelContext.closeTracking));
        // Zero replay and zero extra buffer with SUSPEND mean a late subscriber sees no past
        // events, and an emitter suspends until current subscribers take the value.
        SharedFlowImpl sharedFlow = (SharedFlowImpl) SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.mutableEvents = sharedFlow;
        this.events = sharedFlow;
        this.adId = viewModelContext.adId;
        this.trackingState = new TrackingState(viewModelContext.startTracking, viewModelContext.progressTracking, viewModelContext.completeTracking, viewModelContext.errorTracking);
        // When params is null, model, width, height and requestUrl all stay null, and the
        // VideoRenderer is built without a video model.
        VastModel model = null;
        Integer width = null;
        Integer height = null;
        String requestUrl = null;
        if (params != null) {
            model = params.model;
            // The width and height primitives are boxed because VideoRenderer takes nullable
            // Integer values.
            width = Integer.valueOf(params.width);
            height = Integer.valueOf(params.height);
            requestUrl = params.requestUrl;
        }
        this.videoRenderer = new VideoRenderer(model, width, height, requestUrl, scope, context, eventService, resourceProvider, null, null);
    }

    @Override
    public final void destroy() {
        // Cancelling the shared scope first stops the coroutines of both the companion manager and
        // the video renderer; destroy on the video renderer is then called separately.
        CoroutineScopeKt.cancel(this.scope, null);
        this.videoRenderer.destroy();
    }

    @Override
    public final StateFlow stateFlow() {
        // The exposed state comes only from the companion manager; the video renderer's state is
        // not part of it.
        return this.companionManager.stateFlow;
    }

    @Override
    public final void reset() {
        // Only companion state is reset; the video renderer, event processor and tracking state
        // are left as they are.
        this.companionManager.reset();
    }
}
