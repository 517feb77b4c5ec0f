// Stands in for the WebView support library's boundary interface (outside code, not served): the app's
// listener for messages that a page posts, with the message, the page's origin, whether it came from
// the main frame, and the reply proxy (both as invocation handlers of their boundary interfaces); the
// listener may fail on a message that is not the JSON it expects.
package org.chromium.support_lib_boundary;

import android.net.Uri;
import android.webkit.WebView;

import org.json.JSONException;

import java.lang.reflect.InvocationHandler;

public interface WebMessageListenerBoundaryInterface extends FeatureFlagHolderBoundaryInterface {
    /**
     * The library's onPostMessage declares no checked exception; this one may throw JSONException.
     */
    void onPostMessage(WebView view, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy) throws JSONException;
}
