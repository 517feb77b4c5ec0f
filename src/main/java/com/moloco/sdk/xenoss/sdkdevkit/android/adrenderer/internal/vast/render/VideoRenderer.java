/*
 * Holder for everything a VAST video renderer works with: the parsed model, an optional size, the
 * request URL, a coroutine scope, the Android context, an event service, a resource provider and
 * two untyped values. Every field is final and set only in the constructor.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render;

import android.content.Context;

import com.moloco.sdk.internal.services.events.EventService;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ResourceProvider;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.VastModel;

import kotlinx.coroutines.CoroutineScope;

/**
 * The renderer of a VAST ad's video: its model, size and request URL (null when not given), the
 * scope it works in and its services; destroy has nothing of its own to end.
 */
public final class VideoRenderer {
    public final VastModel model;
    /**
     * Width and height are boxed Integers, so either can be null when no size was given.
     */
    public final Integer width;
    public final Integer height;
    public final String requestUrl;
    public final CoroutineScope scope;
    public final Context context;
    public final EventService eventService;
    public final ResourceProvider resourceProvider;
    /**
     * first and second are typed as Object and are not read anywhere in this class.
     */
    public final Object first;
    public final Object second;

    public VideoRenderer(VastModel model, Integer width, Integer height, String requestUrl, CoroutineScope scope, Context context,
            EventService eventService, ResourceProvider resourceProvider, Object first, Object second) {
        this.model = model;
        this.width = width;
        this.height = height;
        this.requestUrl = requestUrl;
        this.scope = scope;
        this.context = context;
        this.eventService = eventService;
        this.resourceProvider = resourceProvider;
        this.first = first;
        this.second = second;
    }

    /**
     * This method is empty: anything launched in scope keeps running unless the owner of that
     * scope cancels it.
     */
    public void destroy() {
    }
}
