/*
 * None of the hooks is abstract. A subclass that overrides nothing still compiles and ignores
 * every transition event.
 */
package unnamed;

/**
 * A listener of a transition with empty callbacks, for subclasses to pick the ones they need: the
 * overlay view goes when the transition pauses and comes back when it resumes.
 */
public abstract class TransitionCallbackBase {
    public void addOverlayView() {
    }

    public void removeOverlayView() {
    }

    public void onTransitionEnd(TransitionBase transition) {
    }
}
