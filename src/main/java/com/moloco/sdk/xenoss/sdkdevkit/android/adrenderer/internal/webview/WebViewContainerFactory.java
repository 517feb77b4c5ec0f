/*
 * Function object with two uses of a captured WebView, selected by mode. Mode 0 takes a Context
 * and returns a new FrameLayout that holds the web view full-size on a transparent background. Any
 * other mode takes a DisposableScope and returns a DisposeResult for the same web view.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function1;

import unnamed.DisposableScope;

public final class WebViewContainerFactory implements Function1 {
    public final WebView webView;
    
    public final int mode;

    public WebViewContainerFactory(WebView webView, int mode) {
        this.mode = mode;
        this.webView = webView;
    }

    @Override
    public final Object invoke(Object object) {
        switch (mode) {
            case 0:
                // Only mode 0 takes the FrameLayout branch; any other value goes to the dispose
                // branch.
                return invoke(object, 0);
            default:
                return invoke(object, 1);
        }
    }

    private Object invoke(Object object, int mode) {
        switch (mode) {
            case 0:
                Context context = (Context) object;
                context.getClass();
                // A new frame is made on each call, but the same WebView is added to it; Android's
                // addView throws IllegalStateException if that web view still has a parent.
                ViewGroup frameLayout = new FrameLayout(context);
                // Colour 0 is fully transparent, so whatever is behind the frame shows through
                // where the page paints nothing.
                webView.setBackgroundColor(0);
                webView.setVisibility(View.VISIBLE);
                // MATCH_PARENT on both axes, so the web view fills the frame.
                frameLayout.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            default:
                DisposableScope scope = (DisposableScope) object;
                // A null scope throws NullPointerException here; the scope is not otherwise used.
                scope.getClass();
                return new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.DisposeResult(webView, 1);
        }
    }
}
