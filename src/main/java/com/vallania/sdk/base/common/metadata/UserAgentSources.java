/*
 * Static ways to get a user agent string, none of which throws: each failure gives "".
 * getDefaultUserAgent builds one from the build facts instead.
 */
package com.vallania.sdk.base.common.metadata;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** The places a user agent can come from, most specific first; each gives "" when it fails. */
public final class UserAgentSources {
    private UserAgentSources() {
    }

    public static String getUserAgent(Context context) {
        try {
            // Throwable is caught, so a device without a working WebView yields "" instead of
            // failing.
            return WebSettings.getDefaultUserAgent(context);
        } catch (Throwable e) {
            return "";
        }
    }

    /** Needs the main thread: builds a WebView to read its settings. */
    public static String getFallbackUserAgent(Context context) {
        try {
            WebView webView = new WebView(context);
            String ua = webView.getSettings().getUserAgentString();
            // Destroyed right after reading, so the throwaway WebView is not kept.
            webView.destroy();
            return ua;
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getLastResortUserAgent(Context context) {
        // Java system property lookup; the context is not used.
        String ua = System.getProperty("http.agent");
        return ua == null ? "" : ua;
    }

    public static String getDefaultUserAgent() {
        // Example: release 13 and model X give "Mozilla/5.0 (Linux; Android 13; X)".
        return "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
