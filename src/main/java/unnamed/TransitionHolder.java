package unnamed;

/**
 * The pending step that shows an action mode's popup: it holds the activity's delegate whose mode
 * view fades in once the popup is shown.
 */
public final class TransitionHolder {
    public final ActivityDelegate layout;

    public TransitionHolder(ActivityDelegate layout) {
        this.layout = layout;
    }
}
