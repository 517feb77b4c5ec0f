/*
 * Immutable holder of the app's clickable views for a native video, built from a Builder.
 */
package com.vallania.sdk.flow.components;

import android.view.View;

import java.util.List;

/** How a native video is laid out: the app's views that click through to the ad. */
public final class NativeContainerInitConfig {
    public final List<View> clickableViews;

    public NativeContainerInitConfig(Builder builder) {
        // The list is the builder's own instance; changes made to it after construction are
        // visible here.
        this.clickableViews = builder.clickableViews;
    }

    public static final class Builder {
        public List<View> clickableViews;
    }
}
