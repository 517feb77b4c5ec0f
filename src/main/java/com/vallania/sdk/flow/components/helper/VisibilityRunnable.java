/*
 * Task that runs one of two visibility methods of the tracker when it is posted.
 */
package com.vallania.sdk.flow.components.helper;

/** A visibility check of the tracker: 0 the delayed check after a change, 1 the immediate update. */
public final class VisibilityRunnable implements Runnable {
    private final VisibilityTracker tracker;
    private final int kind;

    public VisibilityRunnable(VisibilityTracker tracker, int kind) {
        this.tracker = tracker;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 0 runs updateVisibility, not only 1.
        if (kind == 0) {
            tracker.checkVisibility();
        } else {
            tracker.updateVisibility();
        }
    }
}
