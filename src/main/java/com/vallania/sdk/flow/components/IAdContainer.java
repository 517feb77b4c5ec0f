package com.vallania.sdk.flow.components;

import android.widget.ImageView;

/**
 * View container for an ad. Only destroy, showCloseButton and getCloseButton must be implemented;
 * the rest default to no-ops.
 */
public interface IAdContainer {
    void destroy();

    /**
     * Shows the close button.
     */
    void showCloseButton();

    /**
     * Gets the close ImageView.
     *
     * @return close ImageView
     */
    ImageView getCloseButton();

    default void onStart() {
    }

    default void onPause() {
    }

    /**
     * Sets the orientation of the ad container.
     */
    default void setOrientation(int orientation) {
    }

    /**
     * Whether the container is full screen.
     */
    default boolean isFullscreen() {
        // Containers are not full screen unless they override this.
        return false;
    }

}
