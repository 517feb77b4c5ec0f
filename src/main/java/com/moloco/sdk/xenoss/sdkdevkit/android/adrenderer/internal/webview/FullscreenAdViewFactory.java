/*
 * Implements the ten-argument content factory for fullscreen ads. It builds a Compose container
 * view with a fixed view id and installs a FullscreenAdComposable in mode 1 as its content,
 * passing the ten arguments on together with the two captured fields. A new view is created on
 * every invocation.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.content.Context;
import android.webkit.WebView;

import com.moloco.sdk.ResourceIds;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdParams;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function10;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

import unnamed.ComposableLambdaBlock;
import unnamed.ComposeContainerView;
import unnamed.Dimension;

public final class FullscreenAdViewFactory implements Function10 {
    public final Function2 contentFactory;

    /**
     * This long value is what the composable receives as its timeout argument.
     */
    public final long adId;

    public FullscreenAdViewFactory(long adId, Function2 contentFactory) {
        this.adId = adId;
        this.contentFactory = contentFactory;
    }

    @Override
    public final Object invoke(Object object, Object object1, Object object2, Object object3, Object object4, Object object5, Object object6, Object object7, Object object8, Object object9) {
        Context context = (Context) object;
        WebView webView = (WebView) object1;
        // Unboxing throws NullPointerException if the third argument is null.
        int intValue = (Integer) object2;
        MutableStateFlow visibilityFlow = (MutableStateFlow) object3;
        Function1 onEvent = (Function1) object4;
        Function0 onDismiss = (Function0) object5;
        Function0 onRetry = (Function0) object6;
        AdParams adParams = (AdParams) object7;
        Dimension radius = (Dimension) object8;
        boolean showClose = (Boolean) object9;

        // Null checks cover only the first six arguments; adParams and radius go through
        // unchecked, and the last argument is unboxed, so a null there throws NullPointerException
        // on unboxing.
        context.getClass();
        webView.getClass();
        visibilityFlow.getClass();
        onEvent.getClass();
        onDismiss.getClass();
        onRetry.getClass();
        ComposeContainerView composeView = new ComposeContainerView(context);
        // Every view from this factory gets the same id, so id lookups find whichever fullscreen
        // view is in the hierarchy being searched.
        composeView.setId(ResourceIds.moloco_fullscreen_ad_view_id);
        // Mode 1 makes the content go through the themed wrapper before the inner ad body is
        // composed.
        ComposableLambdaBlock impl = new ComposableLambdaBlock(553564605, new FullscreenAdComposable(webView, visibilityFlow, intValue, onEvent, onDismiss, onRetry, adId, contentFactory, adParams, radius, showClose, 1), true);
        composeView.setContent(impl);
        return composeView;
    }
}
