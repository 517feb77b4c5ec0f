/*
 * invoke passes each exception straight to holder.onException with the scope fixed at
 * construction, and returns Unit as Function1 requires.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands an exception to the holder together with the scope it came from (kind 1, the one kind
 * that a file builds).
 */
public final class HandlerCallback implements Function1<Throwable, Unit> {
    public final CoroutineScopeHolder holder;
    public final Object scope;

    public HandlerCallback(int kind, CoroutineScopeHolder holder, Object scope) {
        this.holder = holder;
        this.scope = scope;
    }

    @Override
    public Unit invoke(Throwable exception) {
        // Nothing is caught here, so an exception thrown by onException reaches the caller of
        // invoke.
        holder.onException(exception, scope);
        return Unit.INSTANCE;
    }
}
