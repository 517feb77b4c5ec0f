package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * A lifecycle of the project's owners: an androidx lifecycle, with its state also as a
 * LifecycleState.
 */
public abstract class FlowHolder extends Lifecycle {
    public final LifecycleState getState() {
        return LifecycleState.valueOf(getCurrentState().name());
    }
}
