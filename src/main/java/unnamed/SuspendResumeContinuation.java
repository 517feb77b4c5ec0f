/*
 * Holds a suspended SuspendOwner call's state in public fields; each resume stores the incoming
 * result, flags stateBits, and re-enters SuspendOwner.resumeSuspended with this same continuation.
 */
package unnamed;

import java.io.FileInputStream;

/**
 * Continuation holding the state of a suspended {@link SuspendOwner} call.
 */
public final class SuspendResumeContinuation extends BaseContinuation {
    public Object capturedValue;
    public FileInputStream stream;
    public Object result;
    public int stateBits;
    public final SuspendOwner owner;

    public SuspendResumeContinuation(SuspendOwner owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit, leaving the lower state bits unchanged.
        this.stateBits |= Integer.MIN_VALUE;
        return SuspendOwner.resumeSuspended(this.owner, this);
    }
}
