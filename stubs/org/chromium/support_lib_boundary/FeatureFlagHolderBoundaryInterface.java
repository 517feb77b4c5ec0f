// Stands in for the WebView support library's boundary interface (outside code, not served): an
// object that names the features it supports.
package org.chromium.support_lib_boundary;

public interface FeatureFlagHolderBoundaryInterface {
    String[] getSupportedFeatures();
}
