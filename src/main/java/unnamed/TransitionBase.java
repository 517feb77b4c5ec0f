/*
 * The two lists are raw and public, and nothing here fills currentAnimators. Listeners are added
 * to the end of their list, and removal drops only the first entry that equals the argument.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A transition: it keeps the animators it is running and the listeners that hear of it. Cancelling
 * cancels its running animators, the last started first.
 */
public abstract class TransitionBase {
    public final ArrayList currentAnimators = new ArrayList();
    public final ArrayList listeners = new ArrayList();

    public void addListener(TransitionCallbackBase listener) {
        listeners.add(listener);
    }

    public void removeListener(TransitionCallbackBase listener) {
        listeners.remove(listener);
    }

    public void cancel() {
        // The loop runs from the last index down. If cancelling an animator removes it from
        // currentAnimators, the indices still to be visited are not shifted.
        for (int i = currentAnimators.size() - 1; i >= 0; i--) {
            ((android.animation.Animator) currentAnimators.get(i)).cancel();
        }
    }
}
