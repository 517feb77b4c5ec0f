// Stand-in for the AppLovin SDK's internal web-view helper com.applovin.impl.p8 (outside code, not served):
// runs a script in a web view, by loading it as a URL (d) or by evaluating it (f).
package com.applovin.impl;

import android.webkit.WebView;

public class p8 {
    public static void d(WebView webView, String script) {
        webView.loadUrl(script);
    }

    public static void f(WebView webView, String script) {
        webView.evaluateJavascript(script, null);
    }
}
