/*
 * Undoes one view effect, chosen by kind, when dispose is called. Only kind 1 is handled.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * What undoes a view effect when its view leaves the screen; kind picks the effect. Kind 1 is an
 * ad web view shown in a container: disposing takes it out of its container and destroys it.
 */
public final class DisposeResult {
    private final Object target;
    private final int kind;

    public DisposeResult(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void dispose() {
        // The kind is checked only here, so a DisposeResult made with an unknown kind fails when
        // it is disposed, not when it is built.
        switch (kind) {
            case 1: {
                // The cast throws ClassCastException if a kind-1 target is not a WebView.
                WebView webView = (WebView) target;
                // A web view that was never added, or was already removed, has no ViewGroup
                // parent, so removal is skipped and it is still destroyed.
                if (webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                // Destroyed after it is taken out of its parent, so its container never holds a
                // destroyed view.
                webView.destroy();
                return;
            }
            default:
                throw new IllegalStateException("no effect for kind " + kind);
        }
    }
}
