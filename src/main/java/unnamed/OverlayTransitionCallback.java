/*
 * Transition listener that keeps overlayView in overlayHost's overlay while a transition runs, and
 * clears it along with the original view's saved tag when the transition ends.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class OverlayTransitionCallback extends TransitionCallbackBase {

    public final TransitionHandle transition;
    public final ViewGroup overlayHost;
    public final View overlayView;
    public final View originalView;

    public OverlayTransitionCallback(TransitionHandle transition, ViewGroup overlayHost, View overlayView, View originalView) {
        this.transition = transition;
        this.overlayHost = overlayHost;
        this.overlayView = overlayView;
        this.originalView = originalView;
    }

    @Override
    public final void addOverlayView() {
        // A view that already has a parent is not added; the transition is cancelled instead.
        if (overlayView.getParent() == null) {
            overlayHost.getOverlay().add(overlayView);
        } else {
            transition.cancel();
        }
    }

    @Override
    public final void removeOverlayView() {
        overlayHost.getOverlay().remove(overlayView);
    }

    @Override
    public final void onTransitionEnd(TransitionBase transition) {
        // The transition parameter shadows the field, so the listener is removed from whichever
        // transition ended.
        int saveOverlayViewId = TransitionIds.save_overlay_view;
        originalView.setTag(saveOverlayViewId, null);
        overlayHost.getOverlay().remove(overlayView);
        transition.removeListener(this);
    }
}
