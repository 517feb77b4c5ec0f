/*
 * Reports when a view starts or stops being on screen, calling onVisible or onHidden only when the
 * state changes. The constructor registers an AttachStateListener. On attach, that listener adds a
 * scroll listener that calls scheduleCheck, and scheduleCheck posts VisibilityRunnable instances
 * to a main-thread handler. checkVisibility measures the view and compares the result with
 * visible. AttachStateListener also writes visible on detach, so the field must stay the single
 * record of the last reported state.
 */
package com.vallania.sdk.flow.components.helper;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import com.vallania.sdk.flow.components.video.VisibilityListener;

/**
 * The type Visibility tracker.
 */
public final class VisibilityTracker {
    public final Handler handler;

    public final View trackedView;
    /**
     * The last state reported to the listener. It starts false, so the first visible check fires
     * onVisible.
     */
    public boolean visible;
    public VisibilityListener listener;
    /**
     * Time in ms of the last immediate check posted by scheduleCheck, used for its 100 ms
     * throttle.
     */
    public long lastCheckTime;
    public ViewTreeObserver.OnScrollChangedListener scrollListener;
    public final Runnable checkRunnable;

    public VisibilityTracker(View view, VisibilityListener listener) {
        // Bound to the main looper, so posted checks run on the UI thread whichever thread built
        // the tracker.
        this.handler = new Handler(Looper.getMainLooper());
        this.visible = false;
        this.lastCheckTime = 0L;
        // A single instance, so scheduleCheck can cancel and repost the same delayed check.
        this.checkRunnable = new VisibilityRunnable(this, 0);

        this.trackedView = view;
        this.listener = listener;
        // Registration goes through the attach listener. If the view is already attached, no
        // scroll listener is added until it is next attached.
        attach(trackedView);
    }

    /**
     * Notifies the listener when the tracked view becomes visible or hidden.
     */
    public final void checkVisibility() {
        try {
            if (this.trackedView != null && this.listener != null) {
                float visibilityPercentage = 0;
                try {
                    if (trackedView.isShown()) {
                        Rect visibleRect = new Rect();
                        if (trackedView.getGlobalVisibleRect(visibleRect)) {
                            // The visible fraction is visible area over full area. For example, a
                            // 50x100 visible region of a 100x100 view gives 0.5. Any fraction
                            // above zero counts as visible, and a zero-size view stays at 0.
                            int visibleArea = visibleRect.width() * visibleRect.height();
                            int totalArea = trackedView.getWidth() * trackedView.getHeight();
                            if (totalArea > 0) {
                                visibilityPercentage = (visibleArea * 1.0f) / totalArea;
                            }
                        }
                    }
                } catch (Exception ignored) {
                }

                boolean isVisibleNow = visibilityPercentage > 0.0f;
                // Callbacks fire only on a change, so repeated checks with the same result do
                // nothing.
                if (isVisibleNow && !this.visible) {
                    visible = true;
                    listener.onVisible();
                } else if (!isVisibleNow && visible) {
                    visible = false;
                    listener.onHidden();
                }
            }
        } catch (Exception ignored) {
        }
    }


    public final void attach(View view) {
        if (view != null) {
            try {
                // The scroll listener is created before the view attaches, so addScrollListener
                // has something to register. A null view leaves it null, and both add and remove
                // then skip.
                scrollListener = this::scheduleCheck;
                view.addOnAttachStateChangeListener(new AttachStateListener(this));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Schedules a delayed check and posts an immediate one at most every 100 ms.
     */
    public final void scheduleCheck() {
        try {
            if (this.checkRunnable != null) {
                // Each call pushes the trailing check to 100 ms after the latest call, so one
                // check still runs after scrolling stops.
                this.handler.removeCallbacks(this.checkRunnable);
                this.handler.postDelayed(this.checkRunnable, 100);
            }
            long currentTime = System.currentTimeMillis();
            // This throttles the leading check. With calls at 1000, 1050 and 1120 ms, immediate
            // checks post at 1000 and 1120 but not at 1050.
            if (currentTime - this.lastCheckTime >= 100) {
                lastCheckTime = currentTime;
                this.handler.post(new VisibilityRunnable(this, 1));
            }
        } catch (Exception ignored) {
        }
    }

    public final void updateVisibility() {
        checkVisibility();
    }

    public final void removeScrollListener(View view) {
        try {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            // A dead ViewTreeObserver is skipped. The listener removed is whichever one this
            // tracker currently holds.
            if (viewTreeObserver.isAlive()) {
                ViewTreeObserver.OnScrollChangedListener l = this.scrollListener;
                if (l != null) {
                    viewTreeObserver.removeOnScrollChangedListener(l);
                }
            }
        } catch (Exception e) {
        }
    }

    public final void addScrollListener(View view) {
        try {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            // Same guard as removal; the listener registered must be the same instance later
            // removed, which holds because scrollListener is set only once, in attach.
            if (viewTreeObserver.isAlive()) {
                ViewTreeObserver.OnScrollChangedListener l = this.scrollListener;
                if (l != null) {
                    viewTreeObserver.addOnScrollChangedListener(l);
                }
            }
        } catch (Exception e) {
        }
    }
}
