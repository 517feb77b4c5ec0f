/*
 * Holds the scope given at construction; this class never cancels it, so cancelling is up to the
 * code that holds the owner.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

/**
 * Owns the coroutine scope that a service's background work runs in; cancelling the scope stops
 * that work.
 */
public final class CoroutineOwner {
    public final CoroutineScope scope;

    public CoroutineOwner(CoroutineScope scope) {
        this.scope = scope;
    }
}
