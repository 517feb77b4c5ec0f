/*
 * Forwards every postMessage call unchanged to the boundary object it was built with. It adds no
 * queueing, checks or conversion, so delivery is up to the boundary.
 */
package unnamed;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

/**
 * A reply proxy over the WebView's boundary object: each reply is posted through it.
 */
public final class ReplyProxyAdapter extends ReplyProxy {
    public final JsReplyProxyBoundaryInterface boundary;

    public ReplyProxyAdapter(JsReplyProxyBoundaryInterface boundary) {
        this.boundary = boundary;
    }

    @Override
    public void postMessage(String message) {
        boundary.postMessage(message);
    }
}
