// Stands in for the WebView support library's boundary interface (outside code, not served): one end
// of a message channel that came with a message.
package org.chromium.support_lib_boundary;

/**
 * Lacks the library port's postMessage and close.
 */
public interface WebMessagePortBoundaryInterface {
}
