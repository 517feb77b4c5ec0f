/*
 * Ties a view's window attachment to its VisibilityTracker. On attach it registers the tracker's
 * scroll listener and schedules a check. On detach it reports onHidden if the view was last seen
 * visible, then unregisters the scroll listener.
 */
package com.vallania.sdk.flow.components.helper;

import android.view.View;

import com.vallania.sdk.flow.components.video.VisibilityListener;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final VisibilityTracker tracker;

    public AttachStateListener(VisibilityTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        tracker.addScrollListener(v);
        tracker.scheduleCheck();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        VisibilityTracker tracker = this.tracker;
        try {
            VisibilityListener listener = tracker.listener;
            // visible is cleared before the callback, so a later check can report onVisible again.
            if (listener != null && tracker.visible) {
                tracker.visible = false;
                listener.onHidden();
            }
        } catch (Exception ignored) {
        }
        this.tracker.removeScrollListener(v);
    }
}
