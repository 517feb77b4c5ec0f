/*
 * Carries one PopupLayout reference, set by the constructor and never reassigned.
 */
package unnamed;

/**
 * Holds the activity's delegate whose mode view fades in after the popup show step
 * (TransitionAnimationListener kind 0).
 */
public final class TransitionHolder {
    public final PopupLayout layout;

    public TransitionHolder(PopupLayout layout) {
        this.layout = layout;
    }
}
