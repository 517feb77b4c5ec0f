/*
 * Full-screen dialog that shows one URL in its own WebView, with a close label on top. Both the
 * close label and a cancel, such as the back key, go to the listener's handleExpand with the URL.
 * Showing the dialog fires onReady.
 */
package com.vallania.sdk.base.common.mraid;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The full-screen view of an MRAID ad's expand call: the expanded URL in its own WebView, with a
 * close control. Closing goes through the listener, which dismisses the dialog.
 */
public class MraidDialog extends Dialog {
    public final String src;
    public final WebView webView;
    public final TextView closeView;
    private final MraidListener listener;

    public MraidDialog(Context context, String src, MraidListener listener) {
        // A no-title full-screen theme, so the expanded page covers the screen.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.src = src;
        this.listener = listener;
        FrameLayout root = new FrameLayout(context);
        webView = new WebView(context);
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        closeView = new TextView(context);
        closeView.setText("\u2715");
        closeView.setOnClickListener(view -> requestClose());
        // Added after the WebView, so it is drawn above it, at the top start corner.
        root.addView(closeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setOnShowListener(dialog -> listener.onReady());
        setOnCancelListener(dialog -> listener.handleExpand(this, src));
        // A null or empty URL leaves the WebView blank instead of loading it.
        if (src != null && !src.isEmpty()) {
            webView.loadUrl(src);
        }
    }

    /** The close control, or the ad's own close call. */
    public void requestClose() {
        // Does not dismiss itself; the dialog stays open until the listener acts.
        listener.handleExpand(this, src);
    }
}
