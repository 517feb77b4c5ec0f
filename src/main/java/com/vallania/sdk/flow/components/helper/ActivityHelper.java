/*
 * Walks a view's context chain to find the Activity that hosts it.
 */
package com.vallania.sdk.flow.components.helper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * Finds the activity a view is shown in.
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    /** The activity behind the view's context, unwrapping context wrappers; null when there is none. */
    public static Activity findActivity(View view) {
        Context context = view.getContext();
        // Activity itself extends ContextWrapper, so the check inside the loop sees it before
        // unwrapping goes past it.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            // Unwrapping stops at the first context that is not a wrapper, such as a base
            // application context, and null is returned.
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
