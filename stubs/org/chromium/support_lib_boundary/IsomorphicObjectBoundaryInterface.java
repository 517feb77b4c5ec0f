// Stands in for the WebView support library's boundary interface (outside code, not served): a
// boundary object that keeps one peer object, built once by the factory that the first caller hands in.
package org.chromium.support_lib_boundary;

import java.util.concurrent.Callable;

public interface IsomorphicObjectBoundaryInterface {
    Object getOrCreatePeer(Callable<Object> factory);
}
