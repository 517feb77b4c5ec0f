package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * A lifecycle of the project's owners: an androidx lifecycle.
 */
public abstract class FlowHolder extends Lifecycle {
}
