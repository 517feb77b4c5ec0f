/*
 * A single method that takes the continuation, so an implementation may return its result directly
 * or the suspension marker.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

import kotlin.coroutines.Continuation;

/**
 * Renders an ad template so that it can be shown: a suspending call that yields whether the
 * template is ready.
 */
public interface RendererHost {
    Object prepareTemplate(String templateId, Continuation completion);
}
