package unnamed;

import com.moloco.sdk.internal.ilrd.q;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A suspend block that takes one value, run for each value of a flow; kind picks it. Kind 11
 * hands a revenue event of a subscribed ILRD provider on to the ILRD service (owner), whose flow
 * keeps the latest ones for slow readers, so it never waits.
 */
public final class MergedSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object owner;
    public final int kind;
    public Object value;

    public MergedSuspendLambda(Object owner, Continuation completion, int kind) {
        super(2, completion);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        MergedSuspendLambda copy = new MergedSuspendLambda(owner, completion, kind);
        copy.value = value;
        return copy;
    }

    @Override
    public Object invoke(Object value, Object completion) {
        return ((MergedSuspendLambda) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        if (kind != 11) {
            throw new IllegalStateException("no block for kind " + kind);
        }
        ((q) owner).c.tryEmit(value);
        return Unit.INSTANCE;
    }
}
