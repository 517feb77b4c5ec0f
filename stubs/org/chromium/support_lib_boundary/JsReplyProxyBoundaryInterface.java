// Stands in for the WebView support library's boundary interface (outside code, not served): the
// WebView side of a page's message channel, through which the app posts its reply to the page.
package org.chromium.support_lib_boundary;

public interface JsReplyProxyBoundaryInterface extends IsomorphicObjectBoundaryInterface {
    void postMessage(String message);
}
