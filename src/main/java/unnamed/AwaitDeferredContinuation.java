/*
 * Keeps the Deferred given at construction in a public field of this CommonUtils subclass.
 */
package unnamed;

import kotlinx.coroutines.Deferred;

public final class AwaitDeferredContinuation extends CommonUtils
{
    public final Deferred deferred;

    public AwaitDeferredContinuation(Deferred deferred, Job2 job2)
    {
        this.deferred = deferred;
    }
}
