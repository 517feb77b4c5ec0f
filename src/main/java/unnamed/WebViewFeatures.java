/*
 * A feature is a named string checked against a static set, and the check is exact and
 * case-sensitive.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The WebView features that the app asks about. A feature is supported when the WebView in use
 * names it among its features (supportedByWebView). Nothing in the project fills it, so no
 * feature reads as supported and a page message arrives as its string data.
 */
public final class WebViewFeatures {
    /**
     * A plain HashSet, so filling it while other threads check features is not synchronized.
     */
    public static final Set<String> supportedByWebView = new HashSet<>();

    public static final Feature messageArrayBuffer = new Feature("WEB_MESSAGE_ARRAY_BUFFER");

    private WebViewFeatures() {}

    public static final class Feature {
        public final String name;

        public Feature(String name) {
            this.name = name;
        }

        /**
         * Reads the set on each call, so a name added later changes the answer at once.
         */
        public boolean isSupportedByWebView() {
            return supportedByWebView.contains(name);
        }
    }
}
