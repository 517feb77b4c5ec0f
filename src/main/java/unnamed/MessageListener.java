/*
 * A single-method interface, so a lambda can implement it. onPostMessage returns void, so replies
 * to the page go through replyProxy.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebView;

/**
 * The app's listener for messages that a page posts: the message, the page's origin, whether it came
 * from the main frame, and the proxy to reply through.
 */
public interface MessageListener {
    void onPostMessage(WebView view, MessagePayload message, Uri sourceOrigin, boolean isMainFrame, ReplyProxy replyProxy);
}
