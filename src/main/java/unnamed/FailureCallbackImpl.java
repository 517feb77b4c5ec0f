/*
 * Adapts a Runnable to FailureCallback, so each onFailure call runs the action once on the calling
 * thread.
 */
package unnamed;

/**
 * A failure callback that runs the action its owner gives it.
 */
public final class FailureCallbackImpl implements FailureCallback {
    public final Runnable action;

    public FailureCallbackImpl(Runnable action) {
        this.action = action;
    }

    @Override
    public void onFailure() {
        action.run();
    }
}
