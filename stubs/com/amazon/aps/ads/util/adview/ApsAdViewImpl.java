// Stands in for Amazon's publisher SDK (APS) ad view (outside code, not served): its posted step f
// runs a script in the ad's web content; the stand-in view has no web content, so it does nothing; its step e with a text
// nothing describes, so it does nothing too.
package com.amazon.aps.ads.util.adview;

import android.webkit.ValueCallback;

public class ApsAdViewImpl {
    public static void f(ApsAdViewImpl view, String script, ValueCallback callback) {
    }

    /** A posted step with a text, which nothing in the project describes, so it does nothing. */
    public static void e(ApsAdViewImpl view, String value) {
    }
}
