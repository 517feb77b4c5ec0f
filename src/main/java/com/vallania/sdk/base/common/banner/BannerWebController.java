/*
 * Creates a JavaScript-enabled WebView, adds it so it fills the given container, and tracks when
 * its page has finished loading. Only user-tapped navigations reach bannerPresenter, which may be
 * set after construction. The lifecycle methods pass straight through to the WebView.
 */
package com.vallania.sdk.base.common.banner;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vallania.sdk.base.common.view.AdViewWrapper;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.components.banner.BannerPresenter;

/**
 * A plain (non-MRAID) banner page in its container: a tap on a link in the page is a click on the
 * ad for the banner presenter.
 */
public final class BannerWebController implements AdViewWrapper {
    public final ViewGroup container;
    public final AdResponse adResponse;
    public final WebView webView;
    /**
     * Public and possibly null; a tap made before it is set is still swallowed but reported to no
     * one.
     */
    public BannerPresenter bannerPresenter;
    /**
     * Both flags are set together in onPageFinished and never cleared, so they always read the
     * same.
     */
    private volatile boolean loaded;
    private volatile boolean loadFinished;

    public BannerWebController(ViewGroup container, AdResponse adResponse, boolean transparent) {
        this.container = container;
        this.adResponse = adResponse;
        this.webView = new WebView(container.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        if (transparent) {
            // Colour 0 is fully transparent, so whatever lies behind the container shows through
            // the page.
            webView.setBackgroundColor(0);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loaded = true;
                loadFinished = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Loads without a gesture, such as redirects or script navigation, stay inside the
                // WebView.
                if (!request.hasGesture()) {
                    return false;
                }
                if (bannerPresenter != null) {
                    bannerPresenter.onEndCardClicked();
                }
                // Returning true keeps the tapped URL from loading here; reporting the click is
                // the only effect.
                return true;
            }
        });
        container.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public boolean isLoadFinished() {
        return loadFinished;
    }

    @Override
    public View getAdView() {
        return webView;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void onPause2() {
        webView.onPause();
    }

    @Override
    public void onResume() {
        webView.onResume();
    }

    @Override
    public void destroy() {
        // The view leaves the container before destroy, as WebView expects; the controller cannot
        // be used afterwards.
        container.removeView(webView);
        webView.destroy();
    }
}
