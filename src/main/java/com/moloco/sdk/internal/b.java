/*
 * Holds one view for its owner; the static method a moves it into a given FrameLayout, and the
 * attach listener a calls it once the watched view is attached.
 */
package com.moloco.sdk.internal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A view that is put into its container once the container is attached to a window.
 */
public final class b {
    /**
     * The view to be placed; fixed at construction.
     */
    public final View a;

    public b(View view) {
        this.a = view;
    }

    /**
     * Puts the owner's view into the container, taking it out of a former parent first; a view
     * that is already in the container stays as it is.
     */
    public static void a(b owner, FrameLayout container) {
        View view = owner.a;
        // Returning here keeps a view already in place from being removed and re-added.
        if (view.getParent() == container) {
            return;
        }
        // Android refuses to add a view that still has a parent, so the view is removed from its
        // old ViewGroup first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
    }
}
