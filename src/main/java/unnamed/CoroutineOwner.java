package unnamed;

import kotlinx.coroutines.CoroutineScope;

/**
 * Owns the coroutine scope that a service's background work runs in; cancelling the scope stops
 * that work.
 */
public final class CoroutineOwner {
    public final CoroutineScope scope;

    /** Takes the signals of the owner's completion callbacks. */
    public final ProviderRegistry controller = new ProviderRegistry();

    public CoroutineOwner(CoroutineScope scope) {
        this.scope = scope;
    }
}
