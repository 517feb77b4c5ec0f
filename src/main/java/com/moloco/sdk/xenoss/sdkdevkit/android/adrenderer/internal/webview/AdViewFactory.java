/*
 * Creates the Android view for an ad by calling a ten-argument content factory with a context and
 * the captured ad inputs. Two constructors with the same parameter types in different order choose
 * the variant: the order with AdParams before onShow sets mode 1, the other sets mode 0. Mode 0
 * gates onHide on the visibility flow and passes onShow directly, with the fullscreen flag false.
 * Mode 1 gates onShow on visibility, wraps onHide in a DeferredAction, and sets the flag true.
 * Both variants use a 12-unit corner radius.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdParams;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.DeferredAction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function10;

import kotlinx.coroutines.flow.MutableStateFlow;

import unnamed.Dimension;

public final class AdViewFactory implements Function1 {
    public final AdParams adParams;

    public final Function10 contentFactory;

    public final Function1 callback;

    public final MutableStateFlow visibilityFlow;

    public final WebView webView;

    public final Function0 onShow;

    public final Function0 onHide;

    public final int adId;
    
    /**
     * mode is fixed by which constructor ran; 0 and 1 are the only values assigned.
     */
    public final int mode;

    public AdViewFactory(Function10 contentFactory, WebView webView, int adId, MutableStateFlow visibilityFlow, Function1 callback, AdParams adParams, Function0 onShow, Function0 onHide) {
        this.mode = 1;
        this.contentFactory = contentFactory;
        this.webView = webView;
        this.adId = adId;
        this.visibilityFlow = visibilityFlow;
        this.callback = callback;
        this.onShow = onShow;
        this.adParams = adParams;
        this.onHide = onHide;
    }

    @Override
    public final Object invoke(Object object) {
        // Any mode other than 0 goes to the mode 1 branch.
        switch (mode) {
            case 0:
                return invoke(object, 0);
            default:
                return invoke(object, 1);
        }
    }

    private Object invoke(Object object, int mode) {
        switch (mode) {
            case 0:
                Context context = (Context) object;
                // A null context throws NullPointerException here before the content factory is
                // called.
                context.getClass();
                // The sixth argument runs onHide only while visibilityFlow holds true; onShow goes
                // into the seventh slot unwrapped.
                Function0 actionWrapper = new ConditionalAction(visibilityFlow, onHide, 2);
                Dimension cornerRadius = new Dimension(12.0F);
                Boolean fullscreenMode = false;
                return (View) contentFactory.invoke(context, webView, adId, visibilityFlow, callback, actionWrapper, onShow, adParams, cornerRadius, fullscreenMode);
            default:
                Context context0 = (Context) object;
                context0.getClass();
                // Here the roles swap: the sixth argument is onShow gated by visibility, and the
                // seventh wraps onHide in a DeferredAction.
                Function0 action0 = new ConditionalAction(visibilityFlow, onShow, 3);
                DeferredAction action1 = new DeferredAction(onHide, 3);
                Dimension radius = new Dimension(12.0F);
                // The last argument true is the fullscreen flag that mode 0 sets to false; the
                // result is cast to View, so a factory returning a non-View throws
                // ClassCastException.
                return (View) contentFactory.invoke(context0, webView, adId, visibilityFlow, callback, action0, action1, adParams, radius, true);
        }
    }

    public AdViewFactory(Function10 contentFactory, WebView webView, int adId, MutableStateFlow visibilityFlow, Function1 callback, Function0 onShow, AdParams adParams, Function0 onHide) {
        // Same fields as the other constructor; only the swapped onShow and adParams positions and
        // mode 0 differ.
        this.mode = 0;
        this.contentFactory = contentFactory;
        this.webView = webView;
        this.adId = adId;
        this.visibilityFlow = visibilityFlow;
        this.callback = callback;
        this.onShow = onShow;
        this.adParams = adParams;
        this.onHide = onHide;
    }
}
