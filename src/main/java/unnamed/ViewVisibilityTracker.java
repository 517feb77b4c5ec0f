/*
 * All three inputs are final and fixed at construction, so the click-through flag cannot change
 * for the tracker's life.
 */
package unnamed;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

/**
 * Tracks whether an ad view shows on screen, in the given scope; click-throughs are blocked while
 * the ad says so.
 */
public final class ViewVisibilityTracker {
    public final Context context;
    public final CoroutineScope scope;
    public final boolean blockClickThrough;

    public ViewVisibilityTracker(Context context, CoroutineScope scope, boolean blockClickThrough) {
        this.context = context;
        this.scope = scope;
        this.blockClickThrough = blockClickThrough;
    }
}
