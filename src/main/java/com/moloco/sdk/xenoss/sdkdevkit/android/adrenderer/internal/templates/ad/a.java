/*
 * Pairs the coroutine scope that loading runs on with the RendererHost that prepares the template;
 * both are final and fixed at construction.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.RendererHost;

import kotlinx.coroutines.internal.ContextScope;

/**
 * A template ad: the scope its loading runs on and the renderer that prepares its template.
 */
public final class a {
    public final ContextScope b;
    public final RendererHost d;

    public a(ContextScope scope, RendererHost renderer) {
        this.b = scope;
        this.d = renderer;
    }
}
