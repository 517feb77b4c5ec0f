/*
 * Receives whether an accepted ad click went ahead with a loader shown.
 */
package com.vallania.sdk.flow.components.helper;

public interface ClickCallback {
    void onResult(boolean hasLoading);
}
