package com.vallania.sdk.base.common.mraid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * The MRAID side of an ad's WebView: the page calls expand through the "mraidBridge" JavaScript
 * object, the bridge opens the expanded view, and each state change is told to the page as
 * mraid.fireStateChangeEvent(state) on the main thread.
 */
public class MraidBridge {
    public static final String STATE_DEFAULT = "default";
    public static final String STATE_EXPANDED = "expanded";
    public final Context context;
    public final WebView webView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile String state = STATE_DEFAULT;
    MraidDialog expandDialog;

    public MraidBridge(Context context) {
        this.context = context;
        this.webView = new WebView(context);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.addJavascriptInterface(new PageApi(), "mraidBridge");
    }

    /** What the ad's page may call. */
    final class PageApi {
        @JavascriptInterface
        public void expand(String url) {
            dispatch(() -> MraidBridge.this.expand(url));
        }
    }

    /** Opens the expanded view of the URL; nothing while one is open. */
    public void expand(String url) {
        if (expandDialog != null) {
            return;
        }
        expandDialog = new MraidDialog(context, url, new MraidCloseListener(this));
        expandDialog.show();
        setState(STATE_EXPANDED);
    }

    public void dispatch(Runnable message) {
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
        webView.evaluateJavascript("window.mraid && mraid.fireStateChangeEvent('" + state + "')", null);
    }
}
