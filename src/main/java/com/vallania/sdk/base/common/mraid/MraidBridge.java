/*
 * Owns an ad's WebView with JavaScript on and a page-callable object. Page calls are posted to the
 * main thread, where expand opens a MraidDialog, and every setState both records the state and
 * pushes it into the page. initialize must run before loading, since it installs the client that
 * tracks load state, re-announces the current state once the page finishes, and turns the page's
 * navigations into ad clicks.
 */
package com.vallania.sdk.base.common.mraid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vallania.sdk.base.common.endcard.BaseEndCardPresenter;
import com.vallania.sdk.base.common.view.AdViewWrapper;
import com.vallania.sdk.base.network.AdResponse;

/**
 * The MRAID side of an ad's WebView: the page calls expand through the "mraidBridge" JavaScript
 * object, the bridge opens the expanded view, and each state change is told to the page as
 * mraid.fireStateChangeEvent(state) on the main thread.
 */
public class MraidBridge implements AdViewWrapper {
    public static final String STATE_DEFAULT = "default";
    public static final String STATE_EXPANDED = "expanded";
    public final Context context;
    public final WebView webView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile, since the page's calls and getState may run on threads other than the one that
     * sets it.
     */
    private volatile String state = STATE_DEFAULT;
    /**
     * Non-null while an expanded dialog is open; setState to default clears it, which allows the
     * next expand.
     */
    MraidDialog expandDialog;
    public AdResponse adResponse;
    /** Whether the ad shows full screen (an interstitial) rather than inline. */
    public boolean interstitial;
    public BaseEndCardPresenter listener;
    private volatile boolean loaded;
    /**
     * loaded means the page finished; loadFinished means loading ended either way, so an error
     * sets only loadFinished.
     */
    private volatile boolean loadFinished;
    /** Told when the page's load ends, loaded or not. */
    public Runnable loadEndListener;

    public MraidBridge(Context context) {
        this.context = context;
        this.webView = new WebView(context);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.addJavascriptInterface(new PageApi(), "mraidBridge");
    }

    /** The page of an ad's response; expanded tells whether it opens in the expanded state. */
    public MraidBridge(Context context, AdResponse adResponse, boolean interstitial, boolean expanded) {
        this(context);
        this.adResponse = adResponse;
        this.interstitial = interstitial;
        // An ad that starts expanded announces that state once its page finishes.
        if (expanded) {
            state = STATE_EXPANDED;
        }
    }

    /** The page's load state, and its link taps as clicks on the ad for the listener. */
    @Override
    public void initialize() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // After a main-frame error a later finish is ignored, so the page stays not loaded
                // and loadEndListener is not run twice.
                if (loadFinished && !loaded) {
                    return;
                }
                loaded = true;
                loadFinished = true;
                // Resends the current state, so a page that opens expanded is told so once its
                // script can listen.
                setState(state);
                loadEnded();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors of images or other subresources do not end the load; only the page itself
                // counts.
                if (request.isForMainFrame()) {
                    loadFinished = true;
                    loadEnded();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Only taps with a user gesture count as clicks; redirects the page starts on its
                // own are dropped.
                if (listener != null && request.hasGesture()) {
                    listener.onEndCardClick("mraid");
                }
                // Always true, so the WebView never leaves the ad's page, whatever the URL.
                return true;
            }
        });
    }

    private void loadEnded() {
        if (loadEndListener != null) {
            loadEndListener.run();
        }
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void setAdWebViewListener(BaseEndCardPresenter listener) {
        this.listener = listener;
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
        webView.destroy();
    }

    /** What the ad's page may call. */
    final class PageApi {
        @JavascriptInterface
        public void expand(String url) {
            // JavaScript interface calls arrive on a WebView background thread, so the work is
            // posted to the main thread, where dialogs and WebView calls belong.
            dispatch(() -> MraidBridge.this.expand(url));
        }
    }

    /** Opens the expanded view of the URL; nothing while one is open. */
    public void expand(String url) {
        // A second expand while the dialog is open is ignored.
        if (expandDialog != null) {
            return;
        }
        expandDialog = new MraidDialog(context, url, new MraidCloseListener(this));
        expandDialog.show();
        setState(STATE_EXPANDED);
    }

    public void dispatch(Runnable message) {
        // Always queued, even when called from the main thread.
        mainHandler.post(message);
    }

    public String getState() {
        return state;
    }

    void setState(String state) {
        this.state = state;
        if (STATE_DEFAULT.equals(state)) {
            expandDialog = null;
        }
        // Guarded by window.mraid, so a page without an MRAID object ignores the call. Every shown
        // caller passes one of the two constants, so the quoted string stays valid.
        webView.evaluateJavascript("window.mraid && mraid.fireStateChangeEvent('" + state + "')", null);
    }
}
