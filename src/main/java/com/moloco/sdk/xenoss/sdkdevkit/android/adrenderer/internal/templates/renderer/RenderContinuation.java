/*
 * Holds the saved state of a suspended TemplateRenderer.render call (outer renderer, event type,
 * renderer, last result and label), so that resuming the call re-enters render with this object.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.ContainerType;

import unnamed.BaseContinuation;
import unnamed.Continuation2;

/**
 * Continuation of {@code TemplateRenderer.render}.
 */
public final class RenderContinuation extends BaseContinuation {
    public final TemplateRenderer outer;

    public ContainerType eventType;

    public TemplateRenderer renderer;

    public Object result;

    public int label;

    public RenderContinuation(TemplateRenderer outer, Continuation2 completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and leaves its other bits unchanged, then re-enters render
        // with a null first argument.
        this.label |= Integer.MIN_VALUE;
        return this.outer.render(null, this);
    }
}
