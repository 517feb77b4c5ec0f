/*
 * Abstract, so the transport can vary. ReplyProxyAdapter sends replies through the WebView
 * boundary.
 */
package unnamed;

/**
 * The app's side of a page's message channel: a reply posted here goes back to the page.
 */
public abstract class ReplyProxy {
    public abstract void postMessage(String message);
}
