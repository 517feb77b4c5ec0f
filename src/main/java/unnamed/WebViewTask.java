/*
 * Bundles a WebView and a script string so they can be handed to a static helper later, with run()
 * choosing between two helpers by mode.
 */
package unnamed;

import android.webkit.WebView;

public final class WebViewTask implements Runnable {
    public final int mode;
    public final String script;
    public final WebView webView;

    public WebViewTask(WebView webView, String script, int mode) {
        this.mode = mode;
        this.webView = webView;
        this.script = script;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        String script = this.script;
        WebView webView = this.webView;
        switch (mode) {
            case 0:
                com.applovin.impl.p8.d(webView, script);
                return;
            // Any mode other than 0, negatives included, takes this second helper.
            default:
                com.applovin.impl.p8.f(webView, script);
                return;
        }
    }
}
