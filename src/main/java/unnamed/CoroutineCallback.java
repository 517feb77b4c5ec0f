/*
 * Completion callback that receives a Throwable and acts only when it is non-null. With kind 0,
 * set by the one-argument constructor, it cancels the owner's scope. With kind 1 it signals the
 * owner's controller with SharedHolders.fifthPool. It returns Unit in every case.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScopeKt;

public final class CoroutineCallback implements Function1 {
    public final int kind;
    public final CoroutineOwner owner;

    public CoroutineCallback(final CoroutineOwner owner) {
        this.kind = 0;
        this.owner = owner;
    }

    public CoroutineCallback(final CoroutineOwner owner, final AdContext adContext) {
        this.kind = 1;
        this.owner = owner;
    }

    @Override
    public final Object invoke(final Object o) {
        final int kind = this.kind;
        final CoroutineOwner owner = this.owner;
        final Throwable t = (Throwable)o;
        if (kind == 0) {
            if (t != null) {
                CoroutineScopeKt.cancel(owner.scope, null);
            }
        }
        else if (t != null) {
            owner.controller.signal(SharedHolders.fifthPool);
        }
        return Unit.INSTANCE;
    }
}
