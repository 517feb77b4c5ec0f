/*
 * Two callbacks, one for each direction of a visibility change.
 */
package com.vallania.sdk.flow.components.video;

/** A tracked view came on screen, or left it. */
public interface VisibilityListener {
    void onVisible();

    void onHidden();
}
