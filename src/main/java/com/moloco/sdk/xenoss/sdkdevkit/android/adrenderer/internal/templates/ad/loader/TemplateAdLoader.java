/*
 * Adapts a template id, a coroutine scope and a RendererHost to the AdLoader2 contract. load hands
 * the work and the callback to a LoadCoroutine launched on the scope and returns without waiting.
 * isLoaded exposes a state flow that starts as false.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.loader;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoader2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.LoadCallback;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.RendererHost;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.internal.ContextScope;

import unnamed.LoadCoroutine;

/**
 * Template loader implementation that coordinates async load orchestration.
 */
public final class TemplateAdLoader implements AdLoader2 {
    public final String templateId;
    public final CoroutineScope scope;
    public final RendererHost renderer;
    /**
     * isLoadedFlow is this same object typed as StateFlow, so callers of isLoaded see each value
     * set here without being given the mutable type.
     */
    public final MutableStateFlow loadedState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final StateFlow isLoadedFlow;

    public TemplateAdLoader(String templateId, ContextScope scope, RendererHost renderer) {

        this.templateId = templateId;
        this.scope = scope;
        this.renderer = renderer;
        isLoadedFlow = loadedState;
    }


    /**
     * Starts loading on the loader's scope with the given timeout.
     */
    @Override
    public final void load(long timeoutMs, LoadCallback callback) {
        // Each call launches a separate coroutine with no extra context and the default start, so
        // repeated calls can run loads side by side, and cancelling the scope cancels all of them.
        BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadCoroutine(this, timeoutMs, callback, null, 9));
    }

    /**
     * Exposes state indicating whether template payload is loaded and ready.
     */
    @Override
    public final StateFlow isLoaded() {
        return this.isLoadedFlow;
    }
}
