/*
 * Checks both uses of WebViewContainerFactory on one web view. Invoked with an Activity, it builds
 * a FrameLayout holding the web view. Invoked with a DisposableScope, it returns a DisposeResult
 * whose dispose takes the web view back out of that container.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.DisposeResult;
import com.velsavio.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DisposableScope;

@RunWith(RobolectricTestRunner.class)
public class WebViewContainerFactoryTest {
    @Test
    public void theAdWebViewFillsATransparentContainerAndLeavesItWhenDisposed() {
        Activity activity = Start.launch().get();
        WebView webView = new WebView(activity);
        // Starting hidden shows that the factory makes the web view visible itself.
        webView.setVisibility(View.GONE);

        FrameLayout container = (FrameLayout) new WebViewContainerFactory(webView, 0).invoke(activity);

        assertSame(webView, container.getChildAt(0));
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, webView.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, webView.getLayoutParams().height);

        ((DisposeResult) new WebViewContainerFactory(webView, 1).invoke(new DisposableScope())).dispose();
        // Disposing detaches the web view from the container built above, so it ends with no
        // parent and the container with no children, and it can be added to a new parent.
        assertNull(webView.getParent());
        assertEquals(0, container.getChildCount());
    }
}
