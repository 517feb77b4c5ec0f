/*
 * Clips a view to a rounded rectangle with a fixed corner radius in pixels.
 */
package com.vallania.sdk.flow.components.endcard.template;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

/** ViewOutlineProvider for rounded corners */
final class PortraitOutlineProvider extends ViewOutlineProvider {
    private final float cornerRadius;

    PortraitOutlineProvider(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // The rectangle is rebuilt from the current size on each call, so it follows resizes.
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        outline.setRoundRect(rect, cornerRadius);
    }
}
