/*
 * Ignores null; otherwise detaches the view from a ViewGroup parent first and then, if the view is
 * itself a group, removes all its children.
 */
package com.lormetix.adn.ui;

import android.view.View;
import android.view.ViewGroup;

/**
 * Takes a view out of its parent and empties it.
 */
public final class ViewCleaner {
    public static void clean(View view) {
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).removeAllViews();
        }
    }
}
